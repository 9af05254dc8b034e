/*
 * Edits ObsItemNotaPropriaContribuinte records on the observation form it extends.
 * currentObjectToScreen and screenToCurrentObject copy the identifier, the content and the chosen
 * billing observation between the record and the fields. The billing observation stays in the
 * inherited obsFaturamento field between those two calls. isValidBeforeSave blocks a save until
 * that field is set and the content has no replace tokens left. escreverObservacaoFinal splits the
 * whole list into a keyed text and a plain joined text.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.ObsItemNotaPropriaContribuinte;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.validation.text.TextValidation;

public class ObsItemNotaPropriaContribuinteFrame extends ObservacaoEstnotaFrame {

    @Override
    public void currentObjectToScreen() {
        ObsItemNotaPropriaContribuinte vo = (ObsItemNotaPropriaContribuinte) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            obsFaturamento = vo.getObsFaturamento();
            preencherObsFaturamento();
            txtPrevisaoTexto.setText(vo.getConteudo());
            // The size counts the characters of txtObsFinal, not of the content just loaded.
            txtSizeObservacao.setInteger(txtObsFinal.getText().length());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on each call, so only identifier, content and obsFaturamento reach
        // currentObject; nothing else from the loaded record is kept.
        ObsItemNotaPropriaContribuinte vo = new ObsItemNotaPropriaContribuinte();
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
        ObsItemNotaPropriaContribuinte vo = (ObsItemNotaPropriaContribuinte) currentObject;
        // A null current object fails with no dialog.
        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getObsFaturamento());
        if (!retValue) {
            DialogsHelper.showError("Selecione uma Observação de Faturamento!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }

        // The content passes only when getReplaceTokens finds no tokens still in it.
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
        // Example: entries (chave "K", content "abc") and (no chave, content "def") give the tag
        // area "xCampo: K\nxTexto: abc\n\n" and the plain area "def". Plain contents are joined
        // with no separator, so "de" and "f" also give "def".
        for (int i = 0; i < getList().size(); i++) {
            ObsItemNotaPropriaContribuinte observacao = (ObsItemNotaPropriaContribuinte) getList().get(i);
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
