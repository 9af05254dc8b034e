/*
 * Edits ObservacaoProcessoImportacao records on the screen inherited from ObservacaoEstnotaFrame.
 * Loading copies the identifier, the billing observation and the content into the screen fields.
 * Saving builds a new object from the same three values, and isValidBeforeSave then rejects it
 * unless a billing observation is chosen. escreverObservacaoFinal walks the list of observations
 * and splits them into two outputs: tagged "xCampo/xTexto" text for those whose billing
 * observation has a key, and plain concatenated text for the rest.
 */
package mentor.gui.frame.suprimentos.gestaocompras.processoimportacao;

import com.touchcomp.basementor.model.vo.ObservacaoProcessoImportacao;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ObservacaoProcessoImportacaoFrame extends ObservacaoEstnotaFrame {

    @Override
    public void currentObjectToScreen() {
        ObservacaoProcessoImportacao vo = (ObservacaoProcessoImportacao) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());

            // The inherited obsFaturamento field is assigned first, so it already holds this
            // record's value when preencherObsFaturamento runs.
            obsFaturamento = vo.getObsFaturamento();
            preencherObsFaturamento();

            txtPrevisaoTexto.setText(vo.getConteudo());
            // The size counter is set from the length of txtObsFinal's text, not from the content
            // just loaded into txtPrevisaoTexto.
            txtSizeObservacao.setInteger(txtObsFinal.getText().length());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time, so only the identifier, content and billing
        // observation carry over to what is saved.
        ObservacaoProcessoImportacao vo = new ObservacaoProcessoImportacao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setConteudo(txtPrevisaoTexto.getText());
        vo.setObsFaturamento(obsFaturamento);

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getBaseDAO() {
        return CoreDAOFactory.getInstance().getDAOObservacaoProcessoImportacao();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ObservacaoProcessoImportacao vo = (ObservacaoProcessoImportacao) currentObject;
        if (vo == null) {
            return false;
        }

        // The billing observation is required. When it is missing, the method shows an error,
        // moves focus to its code field and blocks the save.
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

        // Observations whose billing observation has a non-empty chave are written to sb as
        // "xCampo: chave", a newline, "xTexto: conteudo" and a blank line. All other observations
        // are joined with no separator; for example, the contents "A" and "B" give "AB".
        String stringConcatenada = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getList().size(); i++) {
            ObservacaoProcessoImportacao observacao = (ObservacaoProcessoImportacao) getList().get(i);
            if ((observacao.getObsFaturamento() != null) &&
                    ToolMethods.isStrWithData(observacao.getObsFaturamento().getChave())) {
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
        // Each output field gets a new FixedLengthDocument(5000) before its text is set, so the
        // 5000-character limit applies to the text written next.
        getTxtObservacaoFinal().setDocument(new FixedLengthDocument(5000));
        getTxtObservacaoFinal().setText(stringConcatenada);

        getTxtObsFinalTag().setDocument(new FixedLengthDocument(5000));
        getTxtObsFinalTag().setText(sb.toString());

    }
}
