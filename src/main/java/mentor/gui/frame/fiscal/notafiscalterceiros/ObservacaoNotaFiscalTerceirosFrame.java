/*
 * Copies a third-party invoice observation between its record and the screen fields inherited from
 * ObservacaoEstnotaFrame, checks it before saving, and builds the final observation texts from the
 * frame's list. Loading copies the identifier, the billing observation and the content. Saving
 * builds a new record from those same fields. escreverObservacaoFinal splits the listed
 * observations by whether their billing observation has a key. Keyed entries become xCampo/xTexto
 * blocks in the tag text area, and all others are joined into the plain final observation.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ObservacaoNotaTerceiros;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.validation.text.TextValidation;

public class ObservacaoNotaFiscalTerceirosFrame extends ObservacaoEstnotaFrame {

    @Override
    public void currentObjectToScreen() {
        ObservacaoNotaTerceiros vo = (ObservacaoNotaTerceiros) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            obsFaturamento = vo.getObsFaturamento();
            preencherObsFaturamento();
            txtPrevisaoTexto.setText(vo.getConteudo());
            // The size counter is taken from the final observation area, not from the content just
            // shown in txtPrevisaoTexto.
            txtSizeObservacao.setInteger(txtObsFinal.getText().length());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built on each call, so any property other than these three is not
        // carried over from the previous currentObject.
        ObservacaoNotaTerceiros vo = new ObservacaoNotaTerceiros();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setConteudo(txtPrevisaoTexto.getText());
        vo.setObsFaturamento(obsFaturamento);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOObservacaoNotaTerceiros();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ObservacaoNotaTerceiros vo = (ObservacaoNotaTerceiros) currentObject;
        if (vo == null) {
            return false;
        }

        // A null currentObject already returned false above, so vo is known to be non-null here.
        retValue = TextValidation.validateRequired(vo.getObsFaturamento());
        if (!retValue) {
            DialogsHelper.showWarning("Selecione uma Observação de Faturamento!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }

        // The save is refused while ToolString.getReplaceTokens still finds tokens in the content.
        // An empty list is the only passing case.
        List tokens = ToolString.getReplaceTokens(vo.getConteudo());
        retValue = tokens.isEmpty();
        if (!retValue) {
            DialogsHelper.showWarning("Informe os complementos da Observação!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void escreverObservacaoFinal() {
        String stringConcatenada = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.getList().size(); i++) {
            ObservacaoNotaTerceiros observacao = (ObservacaoNotaTerceiros) this.getList().get(i);
            // For example, an entry whose billing key is "X" with content "abc" yields "xCampo:
            // X", "xTexto: abc" and a blank line, while an entry without a key adds only "abc".
            if (observacao.getObsFaturamento() != null && ToolMethods.isStrWithData(observacao.getObsFaturamento().getChave())) {
                sb.append("xCampo: ");
                sb.append(observacao.getObsFaturamento().getChave());
                sb.append("\n");
                sb.append("xTexto: ");
                sb.append(observacao.getConteudo());
                sb.append("\n\n");
            } else {
                // Plain entries are appended with no separator, so their texts run together in
                // list order.
                stringConcatenada = stringConcatenada + observacao.getConteudo();
            }

        }
        // A new document limited to 5000 is installed before each setText, replacing whatever
        // document the area held before.
        this.getTxtObservacaoFinal().setDocument(new FixedLengthDocument(5000));
        this.getTxtObservacaoFinal().setText(stringConcatenada);

        this.getTxtObsFinalTag().setDocument(new FixedLengthDocument(5000));
        this.getTxtObsFinalTag().setText(sb.toString());
    }

}
