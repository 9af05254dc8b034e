/*
 * Edits one contributor observation of an NFC-e on top of ObservacaoEstnotaFrame. The identifier,
 * content and billing observation move between the record and the fields, and the inherited
 * obsFaturamento field holds the billing observation in between. isValidBeforeSave checks the
 * record that screenToCurrentObject built, and escreverObservacaoFinal turns the frame's list into
 * two output texts.
 */
package mentor.gui.frame.nfce.nfce;

import com.touchcomp.basementor.model.vo.NFCeObsContrib;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.validation.text.TextValidation;

public class ObservacoesContribuinteNfceFrame extends ObservacaoEstnotaFrame {

    @Override
    public void currentObjectToScreen() {
        NFCeObsContrib vo = (NFCeObsContrib) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Stored in the inherited field before preencherObsFaturamento is called, and read
            // back later by screenToCurrentObject.
            this.obsFaturamento = vo.getObsFaturamento();
            preencherObsFaturamento();
            txtPrevisaoTexto.setText(vo.getConteudo());
            // Shows the length of the final observation text as it stands after the steps above.
            txtSizeObservacao.setInteger(txtObsFinal.getText().length());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record instead of updating the loaded one, so only these three values are
        // carried over.
        NFCeObsContrib vo = new NFCeObsContrib();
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
        NFCeObsContrib vo = (NFCeObsContrib) currentObject;

        // A missing record fails without any message.
        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getObsFaturamento());

        if (!retValue) {
            DialogsHelper.showError("Selecione uma Observação de Faturamento!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }

        // Any replace token still found in the content blocks the save, and focus goes to the
        // billing observation code field.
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

            NFCeObsContrib observacao = (NFCeObsContrib) getList().get(i);

            // An entry whose billing observation has a non-empty key goes to the tagged text. For
            // key K and content C it adds the line xCampo: K, the line xTexto: C and a blank line.
            // Other entries are joined with no separator, and a null content is appended as the
            // text null.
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

        // Each call installs new FixedLengthDocument(5000) documents before setting both texts.
        getTxtObservacaoFinal().setDocument(new FixedLengthDocument(5000));
        getTxtObservacaoFinal().setText(stringConcatenada);
        getTxtObsFinalTag().setDocument(new FixedLengthDocument(5000));
        getTxtObsFinalTag().setText(sb.toString());

    }

}
