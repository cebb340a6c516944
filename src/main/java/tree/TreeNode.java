/*
 * A labelled value with child nodes, so such nodes form a tree.
 */
package tree;

import java.util.List;

public interface TreeNode extends NamedValue {

    List<? extends TreeNode> getChildren();

}
