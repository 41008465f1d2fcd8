/*
 * Holds an integer size and three Object lists for an image loop; it has no methods of its own.
 */
import java.util.ArrayList;

// Loop Image List Engine Instance
class LoopArrayList {
	int iImageArrayListSize;
	ArrayList<Object>	imageTimeArrayList = new ArrayList<Object>();
	ArrayList<Object>	imageArrayList = new ArrayList<Object>();
	ArrayList<Object>	onScreenArrayList = new ArrayList<Object>();
}
