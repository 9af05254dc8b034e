/*
 * Edits ObservacaoNotaPropria records on the observation form it extends. Loading fills the
 * identifier, content and billing observation. It also shows the length of the final text. Reading
 * back builds a new record from those three values, with the billing observation kept in the
 * inherited obsFaturamento field between the two steps. Saving needs a billing observation and
 * content with no replace tokens left. escreverObservacaoFinal splits all listed entries into a
 * keyed text and a plain joined text.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.validation.text.TextValidation;

public class ObservacaoNotaFiscalPropriaFrame extends ObservacaoEstnotaFrame {

    @Override
    public void currentObjectToScreen() {
        ObservacaoNotaPropria vo = (ObservacaoNotaPropria) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            obsFaturamento = vo.getObsFaturamento();
            preencherObsFaturamento();
            txtPrevisaoTexto.setText(vo.getConteudo());
            // The count shown is of txtObsFinal's text, not of the content set just above.
            txtSizeObservacao.setInteger(txtObsFinal.getText().length());

        }
    }

    @Override
    public void initializeObject(Object o) {
        // Delegates to the inherited three-argument form with the shared observation DAO, the
        // given object and 1.
        initializeObject(DAOFactory.getInstance().getObservacaoEstnotaDAO(), o, 1);
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is made per call, so values of the loaded record other than these three
        // are not kept.
        ObservacaoNotaPropria vo = new ObservacaoNotaPropria();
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
        ObservacaoNotaPropria vo = (ObservacaoNotaPropria) currentObject;
        // A null record returns false with no message.
        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getObsFaturamento());
        if (!retValue) {
            DialogsHelper.showError("Selecione uma Observação de Faturamento!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }

        // Passes only when getReplaceTokens reports no tokens remaining in the content.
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
        // Example: (chave "C", content "t") and (no billing observation, content "u") give the tag
        // area "xCampo: C\nxTexto: t\n\n" and the plain area "u". Plain contents are concatenated
        // without separators.
        for (int i = 0; i < getList().size(); i++) {
            ObservacaoNotaPropria observacao = (ObservacaoNotaPropria) getList().get(i);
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
