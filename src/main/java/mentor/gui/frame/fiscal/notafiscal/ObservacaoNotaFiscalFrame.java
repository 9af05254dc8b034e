/*
 * Binds ObservacaoEstNota records to the inherited observation screen and builds the final
 * observation texts from the whole list. The two copy methods move the identifier, the content and
 * the billing observation between the record and the fields. isValidBeforeSave requires a billing
 * observation and content with no replace tokens left. escreverObservacaoFinal splits the list
 * into plain and tagged text.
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

import mentorcore.exceptions.ExceptionService;

public class ObservacaoNotaFiscalFrame extends ObservacaoEstnotaFrame {

	public void currentObjectToScreen() {
		ObservacaoEstNota vo = (ObservacaoEstNota) currentObject;
		if (vo != null) {
			txtIdentificador.setLong(vo.getIdentificador());
			obsFaturamento = vo.getObsFaturamento();
			preencherObsFaturamento();
			txtPrevisaoTexto.setText(vo.getConteudo());
			// The size counter reads the final-text field after preencherObsFaturamento has run.
			txtSizeObservacao.setInteger(txtObsFinal.getText().length());
		}
	}

	public void screenToCurrentObject() {
		// A fresh object replaces currentObject, so only these three values carry over from the
		// screen.
		ObservacaoEstNota vo = new ObservacaoEstNota();
		vo.setIdentificador(txtIdentificador.getLong());
		vo.setConteudo(txtPrevisaoTexto.getText());
		vo.setObsFaturamento(obsFaturamento);
		currentObject = vo;
	}

	public BaseDAO getDAO() {
		return DAOFactory.getInstance().getObservacaoEstnotaDAO();
	}

	public boolean isValidBeforeSave() {
		boolean retValue = true;
		ObservacaoEstNota vo = (ObservacaoEstNota) currentObject;

		if (vo == null)
			return false;

		retValue = TextValidation.validateRequired(vo.getObsFaturamento());
		if (!retValue) {
			DialogsHelper.showError("Selecione uma Observação de Faturamento!");
			txtCodigoObsFaturamento.requestFocus();
			return false;
		}

		// Saving is refused if ToolString.getReplaceTokens finds any token in the content, and
		// focus goes back to the billing observation code.
		List tokens = ToolString.getReplaceTokens(vo.getConteudo());
		retValue = tokens.isEmpty();
		if (!retValue) {
			DialogsHelper.showError("Informe os complementos da Observação!");
			txtCodigoObsFaturamento.requestFocus();
			return false;
		}


		return retValue;
	}



	@SuppressWarnings("unchecked")
	@Override
	public void escreverObservacaoFinal(){
		String stringConcatenada = "";
		StringBuilder sb = new StringBuilder();
			for (int i = 0; i < getList().size(); i++) {
				ObservacaoEstNota observacao = (ObservacaoEstNota) getList().get(i);
				// Entries whose billing observation has a non-empty key go to the tagged text as
				// xCampo and xTexto lines; the rest are concatenated with no separator. For
				// example, a keyed entry K with content a plus unkeyed b and c give tagged
				// "xCampo: K", newline, "xTexto: a", blank line, and plain "bc".
				if (observacao.getObsFaturamento() != null && ToolMethods.isStrWithData(observacao.getObsFaturamento().getChave())) {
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
			// Each call installs a new FixedLengthDocument(5000) in both fields before setting
			// their text, replacing the previous documents.
			this.getTxtObservacaoFinal().setDocument(new FixedLengthDocument(5000));
			this.getTxtObservacaoFinal().setText(stringConcatenada);
			this.getTxtObsFinalTag().setDocument(new FixedLengthDocument(5000));
			this.getTxtObsFinalTag().setText(sb.toString());
	}

	public void deleteAction() throws ExceptionService {
	}

	public void confirmAction() throws ExceptionService {
	}

}
