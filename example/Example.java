import org.gallavik.file.XLabFileManager;
import org.gallavik.xml.JXLabDOM;
import org.gallavik.xml.XLabDOM;
import org.w3c.dom.NodeList;

/**
Exemple d'appelant de la bibliothèque: valide un fichier XML contre son XSD,
affiche le texte de chaque élément sous la racine, puis zippe le fichier XML.
Usage: java -cp target/classes example/Example.java fichier.xml fichier.xsd
**/
public class Example {

	public static void main(String[] args) throws Exception {
		JXLabDOM dom = null;
		try {
			dom = new JXLabDOM(args[0], args[1], true);
		} catch (Exception e) {
			System.out.println(XLabDOM.report.getFormattedError());
		}
		if (dom != null) {
			NodeList nodes = dom.getNodesByXPath("/*/*");
			for (int i = 0; i < nodes.getLength(); i++) {
				System.out.println(nodes.item(i).getNodeName() + ": " + nodes.item(i).getTextContent());
			}
		}
		System.out.println("zip: " + XLabFileManager.zipEasy(args[0]));
	}
}
