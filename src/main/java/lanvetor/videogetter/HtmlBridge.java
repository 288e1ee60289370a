package lanvetor.videogetter;

/**
 * Registered on both WebViews under the name HTMLOUT, and holds the activity.
 */
class HtmlBridge {
	final MainActivity activity;
	HtmlBridge(MainActivity main){
		activity = main;
	}
}
