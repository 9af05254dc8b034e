/*
 * Edits one ObservacaoEstNota on the inherited observation screen. It moves the identifier, the
 * content and the shared obsFaturamento field between the widgets and currentObject. It checks the
 * record before a save through the observation DAO and rebuilds two final texts from the whole
 * list. isValidBeforeSave reads currentObject, so it checks whatever screenToCurrentObject last
 * built.
 */
package mentor.gui.frame.fiscal.notafiscal;

import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.validation.text.TextValidation;

public class ObservacaoProdutoFrame extends ObservacaoEstnotaFrame {

    @Override
    public void currentObjectToScreen() {
        ObservacaoEstNota vo = (ObservacaoEstNota) currentObject;
        // When currentObject is null, the widgets keep their previous values.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            obsFaturamento = vo.getObsFaturamento();
            preencherObsFaturamento();
            txtPrevisaoTexto.setText(vo.getConteudo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so only the identifier, content and obsFaturamento
        // come from the screen, and nothing else from the previous currentObject carries over.
        ObservacaoEstNota vo = new ObservacaoEstNota();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setConteudo(txtPrevisaoTexto.getText());
        vo.setObsFaturamento(obsFaturamento);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getObservacaoEstnotaDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ObservacaoEstNota vo = (ObservacaoEstNota) currentObject;
        if(vo == null){
            return false;
        }
        // The billing observation is mandatory; if it is missing, an error is shown and focus
        // moves to its code field.
        retValue = TextValidation.validateRequired(vo.getObsFaturamento());
        if (!retValue) {
            DialogsHelper.showError("Selecione uma Observação de Faturamento!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }
        // Any replace token still left in the content is refused as unfilled complements, so only
        // an empty token list lets the save go on.
        List tokens = ToolString.getReplaceTokens(vo.getConteudo());
        retValue = tokens.isEmpty();
        if (!retValue) {
            DialogsHelper.showError("Informe os complementos da Observação!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }
        return retValue;
    }
    
    @Override
    public void escreverObservacaoFinal() {
        // Entries whose obsFaturamento has a non-empty key go to the tag text as a pair: key K and
        // content X add "xCampo: K", a line break, "xTexto: X" and a blank line. All other entries
        // join the plain text with no separator, so contents A and B give "AB".
        String stringConcatenada = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getList().size(); i++) {
            ObservacaoEstNota observacao = (ObservacaoEstNota) getList().get(i);
            if (observacao.getObsFaturamento() != null
                    && ToolMethods.isStrWithData(observacao.getObsFaturamento().getChave())) {
                sb.append("xCampo: ");
                sb.append(observacao.getObsFaturamento().getChave());
                sb.append("\n");
                sb.append("xTexto: ");
                sb.append(observacao.getConteudo());
                sb.append("\n\n");
            } else {
                stringConcatenada += observacao.getConteudo();
            }
        }
        // Each field gets a fresh FixedLengthDocument(5000) before its text is set, which replaces
        // the document it had.
        getTxtObservacaoFinal().setDocument(new FixedLengthDocument(5000));
        getTxtObservacaoFinal().setText(stringConcatenada);
        getTxtObsFinalTag().setDocument(new FixedLengthDocument(5000));
        getTxtObsFinalTag().setText(sb.toString());
    }

}
