/*
 * Lays out three item columns at model indexes 0 to 2: sequence, description and a required flag.
 */
package mentor.gui.frame.pcp.modelofichatecnica.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame;

public class ItemFichaTecnicaColumnModel extends StandardColumnModel {

    ModeloFichaTecnicaFrame m = null;
    private final static TLogger logger = TLogger.get(ItemFichaTecnicaColumnModel.class);

    public ItemFichaTecnicaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Seq."));
        // Only the description column gets its own editor, a ContatoTextField built on
        // FixedLengthDocument(200) with a size argument of 200. The other two columns pass no
        // editor.
        addColumn(criaColuna(1, 10, true, "Descrição", new ContatoTextField(new FixedLengthDocument(200), null, 200)));
        addColumn(criaColuna(2, 5, true, "Obrigatório?"));
    }

}
