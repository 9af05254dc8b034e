/*
 * Specializes the estnota observation panel for ObservacaoTransportador, reusing its inherited
 * fields and the stored obsFaturamento selection. Loading copies the identifier, the selected
 * faturamento observation and the text to the screen. Saving builds a new object from those
 * values, and validation requires a faturamento observation. escreverObservacaoFinal rebuilds the
 * two final-text fields from the panel's list.
 */
package mentor.gui.frame.pessoas.transportador;

import com.touchcomp.basementor.model.vo.ObservacaoTransportador;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ObservacaoTransportadorFrame extends ObservacaoEstnotaFrame {

    @Override
    public void currentObjectToScreen() {
        ObservacaoTransportador vo = (ObservacaoTransportador) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Kept in the inherited field, which screenToCurrentObject later reads back, before
            // preencherObsFaturamento runs.
            this.obsFaturamento = vo.getObsFaturamento();
            preencherObsFaturamento();
            txtPrevisaoTexto.setText(vo.getConteudo());
            // The size counter shows the character count of the final observation text.
            txtSizeObservacao.setInteger(this.txtObsFinal.getText().length());

        }
    }

    @Override
    public void screenToCurrentObject() {
        ObservacaoTransportador vo = new ObservacaoTransportador();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setConteudo(txtPrevisaoTexto.getText());
        // The faturamento observation comes from the stored selection, not from any text field.
        vo.setObsFaturamento(obsFaturamento);

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getBaseDAO() {
        return CoreDAOFactory.getInstance().getDAOObservacaoTransportador();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ObservacaoTransportador vo = (ObservacaoTransportador) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getObsFaturamento());
        if (!retValue) {
            DialogsHelper.showError("Selecione uma Observação de Faturamento!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void escreverObservacaoFinal() {
        String stringConcatenada = "";

        StringBuilder sb = new StringBuilder();

        // Entries whose faturamento observation has a non-empty key go into the tagged text as
        // xCampo/xTexto blocks, each ending in a blank line. All other entries are joined with no
        // separator into the plain text. Example: one entry with key A and content x, plus a
        // keyless entry with content y, give tagged text "xCampo: A", newline, "xTexto: x", two
        // newlines, and plain text "y".
        for (int i = 0; i < getList().size(); i++) {
            ObservacaoTransportador observacao = (ObservacaoTransportador) getList().get(i);

            if ((observacao.getObsFaturamento() != null) && (ToolMethods.isStrWithData(observacao.getObsFaturamento().getChave()))) {
                sb.append("xCampo: ");
                sb.append(observacao.getObsFaturamento().getChave());
                sb.append("\n");
                sb.append("xTexto: ");
                sb.append(observacao.getConteudo());
                sb.append("\n");
                sb.append("\n");
            } else {
                stringConcatenada = stringConcatenada + (observacao.getConteudo());
            }
        }

        // A new FixedLengthDocument(5000) replaces each field's document before its text is set,
        // discarding whatever the previous document held.
        getTxtObservacaoFinal().setDocument(new FixedLengthDocument(5000));
        getTxtObservacaoFinal().setText(stringConcatenada);

        getTxtObsFinalTag().setDocument(new FixedLengthDocument(5000));
        getTxtObsFinalTag().setText(sb.toString());
    }

}
