package com.ralrotro.drawing;

/**
 * Maintains the option keys for drawing, layout, routing and labeling
 * options.
 *
 */
public class DrawingOptionKeys {

	/**
	 * The option key that allows you to set the active layout to use.
	 */
	public static final String LAYOUT_STYLE = "layout:all:graph:layoutStyle";

	/**
	 * An integer constant referring to the number 0.
	 */
	public static final int OPTION_VALUE_0 = 0;

	/**
	 * An integer constant referring to the number 1.
	 */
	public static final int OPTION_VALUE_1 = 1;

	/**
	 * An integer constant referring to the number 2.
	 */
	public static final int OPTION_VALUE_2 = 2;

	/**
	 * An integer constant referring to the number 3.
	 */
	public static final int OPTION_VALUE_3 = 3;

	/**
	 * An integer constant referring to the number 4.
	 */
	public static final int OPTION_VALUE_4 = 4;

	/**
	 * An integer constant referring to the number 5.
	 */
	public static final int OPTION_VALUE_5 = 5;

	/**
	 * An integer constant referring to the number 6.
	 */
	public static final int OPTION_VALUE_6 = 6;

	/**
	 * An integer constant referring to the number 7.
	 */
	public static final int OPTION_VALUE_7 = 7;

	/**
	 * The connector movable option key.
	 */
	public static final String CONNECTOR_MOVABLE = "all:all:connector:movable";

	/**
	 * The perform labeling option key.
	 */
	public static final String PERFORM_LABELING = "all:all:graphManager:performLabeling";

	/**
	 * The graph bottom margin option key.
	 */
	public static final String GRAPH_BOTTOM_MARGIN = "all:all:graph:bottomMargin";

	/**
	 * The graph top margin option key.
	 */
	public static final String GRAPH_TOP_MARGIN = "all:all:graph:topMargin";

	/**
	 * The graph left margin option key.
	 */
	public static final String GRAPH_LEFT_MARGIN = "all:all:graph:leftMargin";

	/**
	 * The graph right margin option key.
	 */
	public static final String GRAPH_RIGHT_MARGIN = "all:all:graph:rightMargin";

	/**
	 * The node center option key.
	 */
	public static final String NODE_CENTER = "all:all:node:center";

	/**
	 * The node size option key.
	 */
	public static final String NODE_SIZE = "all:all:node:size";

	/**
	 * The connector center option key.
	 */
	public static final String CONNECTOR_CENTER = "all:all:connector:center";

	/**
	 * The edge source clipping point option key.
	 */
	public static final String EDGE_SOURCE_CLIPPING_POINT = "all:all:edge:sourceClippingPoint";

	/**
	 * The edge target clipping point option key.
	 */
	public static final String EDGE_TARGET_CLIPPING_POINT = "all:all:edge:targetClippingPoint";

	/**
	 * The edge bend list option key.
	 */
	public static final String EDGE_BEND_LIST = "all:all:edge:bendList";

	/**
	 * The label center option key.
	 */
	public static final String LABEL_CENTER = "all:all:label:center";

	/**
	 * The detect connected components option key.
	 */
	public static final String DETECT_COMPONENTS = "layout:all:graph:detectComponents";

	/**
	 * The component aspect ratio option key.
	 */
	public static final String COMPONENT_ASPECT_RATIO = "layout:all:graph:componentAspectRatio";

	/**
	 * The component constant spacing option key.
	 */
	public static final String COMPONENT_CONSTANT_SPACING = "layout:all:graph:componentConstantSpacing";

	/**
	 * The component proportional spacing option key.
	 */
	public static final String COMPONENT_PROPORTIONAL_SPACING = "layout:all:graph:componentProportionalSpacing";

	/**
	 * The incremental compaction option key.
	 */
	public static final String INCREMENTAL_COMPACTION = "layout:all:graph:incrementalCompaction";

	/**
	 * The detect disconnected nodes option key.
	 */
	public static final String DETECT_DISCONNECTED_NODES = "layout:all:graph:detectDisconnectedNodes";

	/**
	 * The disconnected nodes constant spacing option key.
	 */
	public static final String DISCONNECTED_NODES_CONSTANT_SPACING = "layout:all:graph:disconnectedNodesConstantSpacing";

	/**
	 * The disconnected nodes proportional spacing option key.
	 */
	public static final String DISCONNECTED_NODES_PROPORTIONAL_SPACING = "layout:all:graph:disconnectedNodesProportionalSpacing";

	/**
	 * The edge source attachment side option key.
	 */
	public static final String EDGE_SOURCE_ATTACHMENT_SIDE = "all:all:edge:sourceAttachmentSide";

	/**
	 * The edge target attachment side option key.
	 */
	public static final String EDGE_TARGET_ATTACHMENT_SIDE = "all:all:edge:targetAttachmentSide";

	/**
	 * The node attachment side option key.
	 */
	public static final String NODE_ATTACHMENT_SIDE = "all:all:node:attachmentSide";

	/**
	 * The hierarchical quality option key.
	 */
	public static final String HIERARCHICAL_QUALITY = "layout:hierarchical:graph:quality";

	/**
	 * The orthogonal quality option key.
	 */
	public static final String ORTHOGONAL_QUALITY = "layout:orthogonal:graph:quality";

	/**
	 * The symmetric quality option key.
	 */
	public static final String SYMMETRIC_QUALITY = "layout:symmetric:graph:quality";

	/**
	 * The circular quality option key.
	 */
	public static final String CIRCULAR_QUALITY = "layout:circular:graph:quality";

	/**
	 * The node embedded option key.
	 */
	public static final String NODE_EMBEDDED = "layout:all:node:embedded";

	/**
	 * The edge embedded option key.
	 */
	public static final String EDGE_EMBEDDED = "layout:all:edge:embedded";

	/**
	 * The hierarchical constant horizontal spacing between nodes option key.
	 */
	public static final String HIERARCHICAL_CONSTANT_H_NODE_SPACING = "layout:hierarchical:graph:constantHorizontalSpacingBetweenNodes";

	/**
	 * The hierarchical proportional horizontal spacing between nodes option key.
	 */
	public static final String HIERARCHICAL_PROPORTIONAL_H_NODE_SPACING = "layout:hierarchical:graph:proportionalHorizontalSpacingBetweenNodes";

	/**
	 * The hierarchical constant vertical spacing between nodes option key.
	 */
	public static final String HIERARCHICAL_CONSTANT_V_NODE_SPACING = "layout:hierarchical:graph:constantVerticalSpacingBetweenNodes";

	/**
	 * The hierarchical proportional vertical spacing between nodes option key.
	 */
	public static final String HIERARCHICAL_PROPORTIONAL_V_NODE_SPACING = "layout:hierarchical:graph:proportionalVerticalSpacingBetweenNodes";

	/**
	 * The hierarchical horizontal spacing between edges option key.
	 */
	public static final String HIERARCHICAL_H_EDGE_SPACING = "layout:hierarchical:graph:horizontalSpacingBetweenEdges";

	/**
	 * The hierarchical vertical spacing between edges option key.
	 */
	public static final String HIERARCHICAL_V_EDGE_SPACING = "layout:hierarchical:graph:verticalSpacingBetweenEdges";

	/**
	 * The hierarchical edge spacing option key.
	 */
	public static final String HIERARCHICAL_EDGE_SPACING = "layout:hierarchical:graph:edgeSpacing";

	/**
	 * The hierarchical variable level spacing option key.
	 */
	public static final String HIERARCHICAL_VARIABLE_LEVEL_SPACING = "layout:hierarchical:graph:variableLevelSpacing";

	/**
	 * The hierarchical keep node sizes option key.
	 */
	public static final String HIERARCHICAL_KEEP_NODE_SIZES = "layout:hierarchical:graph:keepNodeSizes";

	/**
	 * The hierarchical orthogonal routing option key.
	 */
	public static final String HIERARCHICAL_ORTHOGONAL_ROUTING = "layout:hierarchical:graph:orthogonalRouting";

	/**
	 * The hierarchical undirected option key.
	 */
	public static final String HIERARCHICAL_UNDIRECTED = "layout:hierarchical:graph:undirected";

	/**
	 * The hierarchical level alignment option key.
	 */
	public static final String HIERARCHICAL_LEVEL_ALIGNMENT = "layout:hierarchical:graph:levelAlignment";

	/**
	 * The hierarchical level direction option key.
	 */
	public static final String HIERARCHICAL_LEVEL_DIRECTION = "layout:hierarchical:graph:levelDirection";

	/**
	 * The hierarchical node level number option key.
	 */
	public static final String HIERARCHICAL_LEVEL_NUMBER = "layout:hierarchical:node:levelNumber";

	/**
	 * The hierarchical backward edge mode option key.
	 */
	public static final String HIERARCHICAL_BACKWARD_EDGE_MODE = "layout:hierarchical:graph:backwardEdgeMode";

	/**
	 * The aspect ratio option key.
	 */
	public static final String ORTHOGONAL_ASPECT_RATIO = "layout:orthogonal:graph:aspectRatio";

	/**
	 * The horizontal node spacing option key.
	 */
	public static final String ORTHOGONAL_H_NODE_SPACING = "layout:orthogonal:graph:horizontalSpacingBetweenNodes";

	/**
	 * The vertical node spacing option key.
	 */
	public static final String ORTHOGONAL_V_NODE_SPACING = "layout:orthogonal:graph:verticalSpacingBetweenNodes";

	/**
	 * The horizontal edge spacing option key.
	 */
	public static final String ORTHOGONAL_H_EDGE_SPACING = "layout:orthogonal:graph:horizontalSpacingBetweenEdges";

	/**
	 * The vertical edge spacing option key.
	 */
	public static final String ORTHOGONAL_V_EDGE_SPACING = "layout:orthogonal:graph:verticalSpacingBetweenEdges";

	/**
	 * The orthogonal keep node sizes option key.
	 */
	public static final String ORTHOGONAL_KEEP_NODE_SIZES = "layout:orthogonal:graph:keepNodeSizes";

	/**
	 * The orthogonal strict incremental option key.
	 */
	public static final String ORTHOGONAL_STRICT_INCREMENTAL = "layout:orthogonal:graph:strictIncremental";

	/**
	 * The use comb labeling option key.
	 */
	public static final String ORTHOGONAL_USE_COMB_LABELING = "layout:orthogonal:graph:useCombLabeling";

	/**
	 * The orthogonal bundle opposite multi-edges option key.
	 */
	public static final String ORTHOGONAL_BUNDLE_OPPOSITE_MULTI_EDGES = "layout:orthogonal:graphManager:bundleOppositeMultiEdges";

	/**
	 * The node spacing option key.
	 */
	public static final String SYMMETRIC_NODE_SPACING = "layout:symmetric:graph:nodeSpacing";

	/**
	 * The spring constant option key.
	 */
	public static final String SYMMETRIC_SPRING_CONSTANT = "layout:symmetric:graph:springConstant";

	/**
	 * The random seed option key.
	 */
	public static final String SYMMETRIC_RANDOM_SEED = "layout:symmetric:graph:randomSeed";

	/**
	 * The desired length multiplier option key.
	 */
	public static final String SYMMETRIC_DESIRED_LENGTH_MULTIPLIER = "layout:symmetric:edge:desiredLengthMultiplier";

	/**
	 * The node constrained option key.
	 */
	public static final String SYMMETRIC_NODE_CONSTRAINED = "layout:symmetric:node:constrained";

	/**
	 * The cluster size factor option key.
	 */
	public static final String CIRCULAR_CLUSTER_SIZE_FACTOR = "layout:circular:graph:clusterSizeFactor";

	/**
	 * The circular balance option key.
	 */
	public static final String CIRCULAR_BALANCE = "layout:circular:graph:balance";

	/**
	 * The circular maximum number of clusters option key.
	 */
	public static final String CIRCULAR_MAX_CLUSTERS = "layout:circular:graph:maxNumberOfClusters";

	/**
	 * The circular minimum number of clusters option key.
	 */
	public static final String CIRCULAR_MIN_CLUSTERS = "layout:circular:graph:minNumberOfClusters";

	/**
	 * The circular node weight option key.
	 */
	public static final String CIRCULAR_NODE_WEIGHT = "layout:circular:node:weight";

	/**
	 * The circular edge cost option key.
	 */
	public static final String CIRCULAR_EDGE_COST = "layout:circular:edge:cost";

	/**
	 * The circular cluster spacing option key.
	 */
	public static final String CIRCULAR_CLUSTER_SPACING = "layout:circular:graph:clusterSpacing";

	/**
	 * The circular node spacing option key.
	 */
	public static final String CIRCULAR_NODE_SPACING = "layout:circular:graph:nodeSpacing";

	/**
	 * The circular cluster graph layout style option key.
	 */
	public static final String CIRCULAR_CLUSTER_GRAPH_LAYOUT_STYLE = "layout:circular:graph:clusterGraphLayoutStyle";

	/**
	 * The circular cluster number option key.
	 */
	public static final String CIRCULAR_CLUSTER_NUMBER = "layout:circular:node:clusterNumber";

	/**
	 * The routing edge list option key.
	 */
	public static final String ROUTING_EDGE_LIST = "routing:all:graphManager:edgeList";

	/**
	 * The routing horizontal node spacing option key.
	 */
	public static final String ROUTING_H_NODE_SPACING = "routing:all:graphManager:horizontalSpacingBetweenNodes";

	/**
	 * The routing vertical node spacing option key.
	 */
	public static final String ROUTING_V_NODE_SPACING = "routing:all:graphManager:verticalSpacingBetweenNodes";

	/**
	 * The routing horizontal edge spacing option key.
	 */
	public static final String ROUTING_H_EDGE_SPACING = "routing:all:graphManager:horizontalSpacingBetweenEdges";

	/**
	 * The routing vertical edge spacing option key.
	 */
	public static final String ROUTING_V_EDGE_SPACING = "routing:all:graphManager:verticalSpacingBetweenEdges";

	/**
	 * The routing fixed graph position option key.
	 */
	public static final String ROUTING_GRAPH_FIXED_POSITION = "routing:all:graphManager:fixedPosition";

	/**
	 * The routing fixed node position option key.
	 */
	public static final String ROUTING_NODE_FIXED_POSITION = "routing:all:node:fixedPosition";

	/**
	 * The routing fixed graph size option key.
	 */
	public static final String ROUTING_GRAPH_FIXED_SIZE = "routing:all:graphManager:fixedSize";

	/**
	 * The routing fixed node size option key.
	 */
	public static final String ROUTING_NODE_FIXED_SIZE = "routing:all:node:fixedSize";

	/**
	 * The labeling node label fixed option key.
	 */
	public static final String LABELING_NODE_LABEL_FIXED = "labeling:all:nodeLabel:fixed";

	/**
	 * The labeling edge label fixed option key.
	 */
	public static final String LABELING_EDGE_LABEL_FIXED = "labeling:all:edgeLabel:fixed";

	/**
	 * The labeling connector label fixed option key.
	 */
	public static final String LABELING_CONNECTOR_LABEL_FIXED = "labeling:all:connectorLabel:fixed";

	/**
	 * The labeling node label orientation option key.
	 */
	public static final String LABELING_NODE_LABEL_ORIENTATION = "labeling:all:nodeLabel:orientation";

	/**
	 * The labeling node label region option key.
	 */
	public static final String LABELING_NODE_LABEL_REGION = "labeling:all:nodeLabel:region";

	/**
	 * The labeling node label location option key.
	 */
	public static final String LABELING_NODE_LABEL_LOCATION = "labeling:all:nodeLabel:location";

	/**
	 * The labeling edge label region option key.
	 */
	public static final String LABELING_EDGE_LABEL_REGION = "labeling:all:edgeLabel:region";

	/**
	 * The labeling edge label association option key.
	 */
	public static final String LABELING_EDGE_LABEL_ASSOCIATION = "labeling:all:edgeLabel:association";

	/**
	 * The labeling connector label orientation option key.
	 */
	public static final String LABELING_CONNECTOR_LABEL_ORIENTATION = "labeling:all:connectorLabel:orientation";

	/**
	 * The labeling connector label region option key.
	 */
	public static final String LABELING_CONNECTOR_LABEL_REGION = "labeling:all:connectorLabel:region";
}
