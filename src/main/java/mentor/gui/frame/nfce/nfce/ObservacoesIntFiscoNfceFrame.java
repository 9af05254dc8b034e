/*
 * Edits one tax-authority observation of an NFC-e using the screen and save flow inherited from
 * ObservacaoEstnotaFrame. The inherited obsFaturamento field carries the chosen billing
 * observation between the two copy methods. Validation works on the record from
 * screenToCurrentObject, and escreverObservacaoFinal splits the list into plain and tagged output
 * texts.
 */
package mentor.gui.frame.nfce.nfce;

import com.touchcomp.basementor.model.vo.NFCeObsFisco;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.validation.text.TextValidation;

public class ObservacoesIntFiscoNfceFrame extends ObservacaoEstnotaFrame {

    @Override
    public void currentObjectToScreen() {
        NFCeObsFisco vo = (NFCeObsFisco) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Set before preencherObsFaturamento runs; unlike the contributor frame, no size field
            // is updated afterwards.
            this.obsFaturamento = vo.getObsFaturamento();
            preencherObsFaturamento();
            txtPrevisaoTexto.setText(vo.getConteudo());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record gets only the identifier, content and billing observation; other values
        // of the loaded record are not copied.
        NFCeObsFisco vo = new NFCeObsFisco();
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
        NFCeObsFisco vo = (NFCeObsFisco) currentObject;

        // No message is shown when there is no record.
        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getObsFaturamento());

        if (!retValue) {
            DialogsHelper.showError("Selecione uma Observação de Faturamento!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }

        // Save is refused while the content still yields replace tokens.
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

        String stringConcatenada = "";

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < getList().size(); i++) {

            NFCeObsFisco observacao = (NFCeObsFisco) getList().get(i);

            // Keyed entries become xCampo and xTexto line pairs followed by a blank line. Entries
            // with no billing observation or an empty key are concatenated directly, so contents A
            // and B give AB.
            if ((observacao.getObsFaturamento() != null) && (ToolMethods.isStrWithData(observacao.getObsFaturamento().getChave()))) {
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

        // Both fields get fresh FixedLengthDocument(5000) documents on every call, replacing
        // whatever document they had.
        getTxtObservacaoFinal().setDocument(new FixedLengthDocument(5000));
        getTxtObservacaoFinal().setText(stringConcatenada);
        getTxtObsFinalTag().setDocument(new FixedLengthDocument(5000));
        getTxtObsFinalTag().setText(sb.toString());

    }

}
