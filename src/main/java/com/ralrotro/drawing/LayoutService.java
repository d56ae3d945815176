package com.ralrotro.drawing;

import com.ralrotro.util.option.TSOptionData;

/**
 * Abstract set of layout parameters that can be set on a layout service.
 */
public abstract class LayoutService {
    /**
     * Sets whether circular layout clusters the nodes by their group ID.
     */
    public abstract void setClusterByGroupID(boolean cluster);

    /**
     * Sets which labels the labeling selects.
     */
    public abstract void setLabelSelection(int value);

    /**
     * Sets the number of compactions of orthogonal layout.
     */
    public abstract void setNumberOfCompactions(int value);

    /**
     * Sets the constant row spacing of disconnected nodes.
     */
    public abstract void setDisconnectedNodesConstantRowSpacing(int value);

    /**
     * Sets the constant column spacing of disconnected nodes.
     *
     * @param value a spacing.
     */
    public abstract void setDisconnectedNodesConstantColumnSpacing(int value);

    /**
     * Sets the constant row spacing of components.
     *
     * @param value a spacing.
     */
    public abstract void setComponentsConstantRowSpacing(int value);

    /**
     * Sets the level orientation of hierarchical layout.
     */
    public abstract void setLevelOrientation(int value);

    /**
     * Sets the constant column spacing of components.
     *
     * @param value a spacing.
     */
    public abstract void setComponentsConstantColumnSpacing(int value);

    /**
     * Sets the proportional row spacing of disconnected nodes.
     */
    public abstract void setDisconnectedNodesProportionalRowSpacing(int value);

    /**
     * Sets the node spacing of symmetric layout.
     */
    public abstract void setNodeSpacing(int value);

    /**
     * Sets the proportional column spacing of disconnected nodes.
     */
    public abstract void setDisconnectedNodesProportionalColumnSpacing(int value);

    /**
     * Sets the proportional row spacing of components.
     */
    public abstract void setComponentsProportionalRowSpacing(int value);

    /**
     * Sets the proportional column spacing of components.
     */
    public abstract void setComponentsProportionalColumnSpacing(int value);

    /**
     * Sets the group ID of the given node.
     */
    public abstract void setNodeGroupID(Object node, int groupID);

    /**
     * Sets the constant node spacing of circular layout.
     */
    public abstract void setCircularConstantNodeSpacing(int value);

    /**
     * Sets the proportional node spacing of circular layout.
     */
    public abstract void setCircularProportionalNodeSpacing(int value);

    /**
     * Sets the constant radial spacing of subsite clusters.
     */
    public abstract void setConstantSubsiteClusterRadialSpacing(int value);

    /**
     * Sets whether the graph is laid out as undirected.
     *
     * @param undirected true indicates the graph is undirected.
     */
    public abstract void setUndirected(boolean undirected);

    /**
     * Sets the proportional radial spacing of subsite clusters.
     *
     * @param value a spacing.
     */
    public abstract void setProportionalSubsiteClusterRadialSpacing(int value);

    /**
     * Sets the constant tangential spacing of subsite clusters.
     *
     * @param value a spacing.
     */
    public abstract void setConstantSubsiteClusterTangentialSpacing(int value);

    /**
     * Sets the proportional tangential spacing of subsite clusters.
     *
     * @param value a spacing.
     */
    public abstract void setProportionalSubsiteClusterTangentialSpacing(int value);

    /**
     * Sets the constant level spacing of hierarchical layout.
     *
     * @param value a spacing.
     */
    public abstract void setConstantLevelSpacing(int value);

    /**
     * Sets the constant node spacing of hierarchical layout.
     *
     * @param value a spacing.
     */
    public abstract void setHierarchicalConstantNodeSpacing(int value);

    /**
     * Sets the proportional level spacing of hierarchical layout.
     *
     * @param value a spacing.
     */
    public abstract void setProportionalLevelSpacing(int value);

    /**
     * Sets the proportional node spacing of hierarchical layout.
     *
     * @param value a spacing.
     */
    public abstract void setProportionalNodeSpacing(int value);

    /**
     * Reset.
     */
    public abstract void reset();

    /**
     * Applies the values set, and the given option data, to the given graph.
     */
    public abstract void apply(Object graph, TSOptionData options);
}
