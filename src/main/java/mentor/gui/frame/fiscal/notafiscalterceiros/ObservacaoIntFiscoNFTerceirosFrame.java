/*
 * Adapts the inherited ObservacaoEstnotaFrame observation editor to ObservacaoIntFiscoNFTerceiros
 * records. currentObjectToScreen and screenToCurrentObject move the identifier, the content, the
 * chosen obsFaturamento and the token table between the record and the fields. Along the way they
 * convert tokens to and from StringToken rows. isValidBeforeSave requires an obsFaturamento and no
 * unfilled replace tokens in the content. escreverObservacaoFinal rebuilds the two final-text
 * fields from every record in the list.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ObservacaoIntFiscoNFTerceiros;
import com.touchcomp.basementor.model.vo.TokenObsIntFiscoNFTerceiros;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.validation.text.TextValidation;

public class ObservacaoIntFiscoNFTerceirosFrame extends ObservacaoEstnotaFrame {

    @Override
    public void currentObjectToScreen() {
        ObservacaoIntFiscoNFTerceiros vo = (ObservacaoIntFiscoNFTerceiros) currentObject;
        // A null current object leaves the screen as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            obsFaturamento = vo.getObsFaturamento();
            preencherObsFaturamento();
            txtPrevisaoTexto.setText(vo.getConteudo());
            // Rows are appended through addRows; nothing in this method empties the token table
            // first.
            converterStringToken(vo.getTokens());
        }
    }

    @Override
    public void initializeObject(Object o) {

    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record each time instead of updating the current one, so any field not set
        // here keeps the new object's default.
        ObservacaoIntFiscoNFTerceiros vo = new ObservacaoIntFiscoNFTerceiros();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setConteudo(txtPrevisaoTexto.getText());
        vo.setObsFaturamento(obsFaturamento);
        // Passes the new record so that each token built from the table is linked back to it.
        vo.setTokens(getTokens(vo));
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOObservacaoIntFiscoNFTerceiros();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Validates currentObject, not the screen, so screenToCurrentObject must run first for the
        // screen's values to be checked.
        ObservacaoIntFiscoNFTerceiros vo = (ObservacaoIntFiscoNFTerceiros) currentObject;

        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getObsFaturamento());
        if (retValue == false) {
            DialogsHelper.showError("Selecione uma Observação de Faturamento!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }
        // A replace token still present in the content means a placeholder was left unfilled. Both
        // failures move focus to the observation code field.
        List tokens = ToolString.getReplaceTokens(vo.getConteudo());
        retValue = tokens.isEmpty();
        if (retValue == false) {
            DialogsHelper.showError("Informe os complementos da Observação!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void escreverObservacaoFinal() {
        // Records whose obsFaturamento has a key go into the tag field as xCampo/xTexto pairs. All
        // other records have their content joined, with no separator, into the final observation.
        // Example: a keyed record K with text A and an unkeyed record with text B give "xCampo:
        // K\nxTexto: A\n\n" and "B".
        String stringConcatenada = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getList().size(); i++) {
            ObservacaoIntFiscoNFTerceiros observacao = (ObservacaoIntFiscoNFTerceiros) getList().get(i);

            if ((observacao.getObsFaturamento() != null) && (ToolMethods.isStrWithData(observacao.getObsFaturamento().getChave()))) {
                sb.append("xCampo: ");
                sb.append(observacao.getObsFaturamento().getChave());
                sb.append("\n");
                sb.append("xTexto: ");
                sb.append(observacao.getConteudo());
                sb.append("\n\n");
            } else {
                stringConcatenada = stringConcatenada + observacao.getConteudo();
            }
        }
        // Each field gets a new FixedLengthDocument of 5000 before its text is set, so that limit
        // is in force when the new text goes in.
        getTxtObservacaoFinal().setDocument(new FixedLengthDocument(5000));
        getTxtObservacaoFinal().setText(stringConcatenada);
        getTxtObsFinalTag().setDocument(new FixedLengthDocument(5000));
        getTxtObsFinalTag().setText(sb.toString());
    }

    private void converterStringToken(List<TokenObsIntFiscoNFTerceiros> tokens) {
        // A null token list adds nothing to the table.
        if (tokens != null) {
            List ret = new ArrayList();
            for (Object o : tokens) {
                TokenObsIntFiscoNFTerceiros t = (TokenObsIntFiscoNFTerceiros) o;
                StringToken st = new StringToken(t.getChave());
                st.setValor(t.getValor());
                ret.add(st);
            }
            tblTokens.addRows(ret, false);
        }
    }

    /**
     * Every row in the token table becomes a token, each linked to the given record.
     */
    private List<TokenObsIntFiscoNFTerceiros> getTokens(ObservacaoIntFiscoNFTerceiros vo) {
        List ret = new ArrayList();
        for (Object o : tblTokens.getObjects()) {
            StringToken st = (StringToken) o;
            TokenObsIntFiscoNFTerceiros t = new TokenObsIntFiscoNFTerceiros();
            t.setObsIntFiscoNFTerceiros(vo);
            t.setChave(st.getChave());
            t.setValor(st.getValor());
            ret.add(t);
        }
        return ret;
    }
}
