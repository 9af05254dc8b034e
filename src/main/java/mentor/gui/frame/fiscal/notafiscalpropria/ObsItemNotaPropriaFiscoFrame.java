/*
 * Edits ObsItemNotaPropriaFisco records on the observation form it extends, with the same flow as
 * its siblings. The identifier, content and billing observation move between record and fields,
 * and obsFaturamento is held on the frame between loading and reading back. Saving needs a billing
 * observation and content free of replace tokens. escreverObservacaoFinal rebuilds two output
 * areas from every entry of the list: one keyed by the billing observation's chave, one plain.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.ObsItemNotaPropriaFisco;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.validation.text.TextValidation;

public class ObsItemNotaPropriaFiscoFrame extends ObservacaoEstnotaFrame {

    @Override
    public void currentObjectToScreen() {
        ObsItemNotaPropriaFisco vo = (ObsItemNotaPropriaFisco) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            obsFaturamento = vo.getObsFaturamento();
            preencherObsFaturamento();
            txtPrevisaoTexto.setText(vo.getConteudo());
            // This length is taken from the final text area, not from the loaded content.
            txtSizeObservacao.setInteger(txtObsFinal.getText().length());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // Only the three fields set below end up in currentObject; any other value on the loaded
        // record is lost.
        ObsItemNotaPropriaFisco vo = new ObsItemNotaPropriaFisco();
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
        ObsItemNotaPropriaFisco vo = (ObsItemNotaPropriaFisco) currentObject;
        // No record means no dialog and no save.
        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getObsFaturamento());
        if (!retValue) {
            DialogsHelper.showError("Selecione uma Observação de Faturamento!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }

        // Validation fails while getReplaceTokens still finds a token in the content.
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
        // An entry goes to the keyed text only when its billing observation exists and has a
        // non-empty chave. Any other entry's content is appended to the plain text directly. For
        // instance, chave "A" with "x" yields "xCampo: A\nxTexto: x\n\n".
        for (int i = 0; i < getList().size(); i++) {
            ObsItemNotaPropriaFisco observacao = (ObsItemNotaPropriaFisco) getList().get(i);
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
        getTxtObservacaoFinal().setDocument(new FixedLengthDocument(5000));
        getTxtObservacaoFinal().setText(stringConcatenada);
        getTxtObsFinalTag().setDocument(new FixedLengthDocument(5000));
        getTxtObsFinalTag().setText(sb.toString());
    }
}
