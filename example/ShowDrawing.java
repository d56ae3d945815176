/*
 * Reads the drawing named by the first argument into a graph manager and prints it graph by graph.
 * For each graph it prints the text and bounds, the nodes with their labels and flags, and the
 * edges with their end nodes, labels and bends. It then prints the nodes and edges the hiding
 * manager reports as hidden, and each option value found under a key from DrawingOptionKeys. Last,
 * it prints one grid preference with its type, default value and description.
 */
import com.ralrotro.drawing.DrawingOptionKeys;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDGraphReader;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.util.option.OptionDescriptor;
import com.ralrotro.util.option.TSOptionData;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.PreferenceSet;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the drawing GMF file named on the command line and prints what it
 * holds, then looks up a preference by its key.
 */
public class ShowDrawing {

    public static void main(String[] args) throws Exception {
        TSDGraphManager manager = new TSDGraphManager();
        TSOptionData options = new TSOptionData();

        try {
            // Needs at least one argument: args[0] names the file here and in the error message.
            TSDGraphReader reader = new TSDGraphReader(new BufferedReader(new FileReader(args[0])));
            // The option data given to the reader is the same object queried per graph at the end
            // of the loop.
            reader.setOptions(options);
            reader.readGraphManager(manager, true);
        }
        catch (IOException e) {
            System.out.println("Cannot read " + args[0] + ": " + e.getMessage());
            // Exits with status 1 so nothing below runs on a manager that was not fully read.
            System.exit(1);
        }

        for (Iterator g = manager.graphs().iterator(); g.hasNext();) {
            TSDGraph graph = (TSDGraph) g.next();
            System.out.println("graph \"" + graph.getText() + "\" bounds " + graph.getLocalBounds());

            for (Iterator n = graph.nodes().iterator(); n.hasNext();) {
                TSDNode node = (TSDNode) n.next();
                System.out.println("  node \"" + node.getText() + "\" bounds " + node.getLocalBounds()
                    + " labels " + texts(node.labels())
                    + (node.isExpanded() ? " expanded" : "") + (node.isFolderNode() ? " folder" : ""));
            }
            for (Iterator e = graph.edges().iterator(); e.hasNext();) {
                printEdge("  edge", (TSDEdge) e.next());
            }

            TSHidingManager hiding = TSHidingManager.getManager(manager);
            // The result lists read next are those of this call, so it must run for each graph
            // before they are read.
            hiding.getHiddenObjects(graph);
            for (Iterator n = hiding.getResultNodeList().iterator(); n.hasNext();) {
                System.out.println("  hidden node \"" + ((TSDNode) n.next()).getText() + "\"");
            }
            for (Iterator e = hiding.getResultEdgeList().iterator(); e.hasNext();) {
                printEdge("  hidden edge", (TSDEdge) e.next());
            }

            // Every public field of DrawingOptionKeys is tried as a key; get(null) below works
            // only for static fields.
            Field[] keys = DrawingOptionKeys.class.getFields();
            for (int i = 0; i < keys.length; i++) {
                Object key = keys[i].get(null);
                // Fields that do not hold a String are skipped, as are keys with no option for
                // this graph.
                if (key instanceof String && options.getOption(graph, (String) key) != null) {
                    System.out.println("  option " + key + " = " + options.getOption(graph, (String) key));
                }
            }
        }

        OptionDescriptor option = PreferenceSet.getInstance(PreferenceKeys.gridPreferencesPath)
            .getOption(PreferenceKeys.gridSpacingX);
        // The description is trimmed of surrounding whitespace before printing.
        System.out.println("preference " + option.getName() + " (" + option.getType() + ") = "
            + option.getDefaultValue() + ": " + option.getDescription().trim());
    }

    private static void printEdge(String prefix, TSDEdge edge) {
        String bends = "";
        // The text gets one space and a center for each path node, so an edge with no path nodes
        // leaves it empty and gets no bends suffix.
        for (Iterator b = edge.pathNodeIterator(); b.hasNext();) {
            bends += " " + ((TSPNode) b.next()).getLocalCenter();
        }
        System.out.println(prefix + " \"" + edge.getText() + "\" " + edge.getSourceNode().getText()
            + " -> " + edge.getTargetNode().getText() + " labels " + texts(edge.labels())
            + (bends.length() > 0 ? " bends" + bends : ""));
    }

    /**
     * Quotes each label text and puts ", " only between them: labels a and b give ["a", "b"], and
     * an empty list gives [].
     */
    private static String texts(List labels) {
        String result = "[";
        for (Iterator l = labels.iterator(); l.hasNext();) {
            result += "\"" + ((TSLabel) l.next()).getText() + "\"" + (l.hasNext() ? ", " : "");
        }
        return result + "]";
    }
}
