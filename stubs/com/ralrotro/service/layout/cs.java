/*
 * Records what a layout service is told and lays nothing out: each setter stores its value in
 * values under the setter name without "set", setNodeGroupID stores by node, and apply files the
 * current values map and the option data under the graph. apply files that map itself, so later
 * setters change it until reset, which replaces the map and leaves the filed ones untouched.
 */
package com.ralrotro.service.layout;

import com.ralrotro.drawing.LayoutService;
import com.ralrotro.util.option.TSOptionData;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN, not a layout engine. The layout service that TSDGraphReader loads
 * by name lies outside this library; this plain stand-in lays nothing out. It
 * keeps what the reader gives it so that it can be seen: the values set since
 * the last reset, by setter name without "set", the group IDs by node, and,
 * for each graph it was applied to, the values and option data it was given.
 */
public class cs extends LayoutService {

    public Map values = new HashMap();

    public Map nodeGroupIDs = new HashMap();

    /**
     * The values applied to each graph.
     */
    public Map applied = new HashMap();

    /**
     * The option data given with each graph.
     */
    public Map appliedOptions = new HashMap();

    public void setClusterByGroupID(boolean value) {
        values.put("ClusterByGroupID", new Boolean(value));
    }

    public void setLabelSelection(int value) {
        values.put("LabelSelection", new Integer(value));
    }

    public void setNumberOfCompactions(int value) {
        values.put("NumberOfCompactions", new Integer(value));
    }

    public void setDisconnectedNodesConstantRowSpacing(int value) {
        values.put("DisconnectedNodesConstantRowSpacing", new Integer(value));
    }

    public void setDisconnectedNodesConstantColumnSpacing(int value) {
        values.put("DisconnectedNodesConstantColumnSpacing", new Integer(value));
    }

    public void setComponentsConstantRowSpacing(int value) {
        values.put("ComponentsConstantRowSpacing", new Integer(value));
    }

    public void setLevelOrientation(int value) {
        values.put("LevelOrientation", new Integer(value));
    }

    public void setComponentsConstantColumnSpacing(int value) {
        values.put("ComponentsConstantColumnSpacing", new Integer(value));
    }

    public void setDisconnectedNodesProportionalRowSpacing(int value) {
        values.put("DisconnectedNodesProportionalRowSpacing", new Integer(value));
    }

    public void setNodeSpacing(int value) {
        values.put("NodeSpacing", new Integer(value));
    }

    public void setDisconnectedNodesProportionalColumnSpacing(int value) {
        values.put("DisconnectedNodesProportionalColumnSpacing", new Integer(value));
    }

    public void setComponentsProportionalRowSpacing(int value) {
        values.put("ComponentsProportionalRowSpacing", new Integer(value));
    }

    public void setComponentsProportionalColumnSpacing(int value) {
        values.put("ComponentsProportionalColumnSpacing", new Integer(value));
    }

    public void setCircularConstantNodeSpacing(int value) {
        values.put("CircularConstantNodeSpacing", new Integer(value));
    }

    public void setCircularProportionalNodeSpacing(int value) {
        values.put("CircularProportionalNodeSpacing", new Integer(value));
    }

    public void setConstantSubsiteClusterRadialSpacing(int value) {
        values.put("ConstantSubsiteClusterRadialSpacing", new Integer(value));
    }

    public void setUndirected(boolean value) {
        values.put("Undirected", new Boolean(value));
    }

    public void setProportionalSubsiteClusterRadialSpacing(int value) {
        values.put("ProportionalSubsiteClusterRadialSpacing", new Integer(value));
    }

    public void setConstantSubsiteClusterTangentialSpacing(int value) {
        values.put("ConstantSubsiteClusterTangentialSpacing", new Integer(value));
    }

    public void setProportionalSubsiteClusterTangentialSpacing(int value) {
        values.put("ProportionalSubsiteClusterTangentialSpacing", new Integer(value));
    }

    public void setConstantLevelSpacing(int value) {
        values.put("ConstantLevelSpacing", new Integer(value));
    }

    public void setHierarchicalConstantNodeSpacing(int value) {
        values.put("HierarchicalConstantNodeSpacing", new Integer(value));
    }

    public void setProportionalLevelSpacing(int value) {
        values.put("ProportionalLevelSpacing", new Integer(value));
    }

    public void setProportionalNodeSpacing(int value) {
        values.put("ProportionalNodeSpacing", new Integer(value));
    }

    public void setNodeGroupID(Object node, int groupID) {
        nodeGroupIDs.put(node, new Integer(groupID));
    }

    public void reset() {
        values = new HashMap();
    }

    public void apply(Object graph, TSOptionData options) {
        applied.put(graph, values);
        appliedOptions.put(graph, options);
    }
}
