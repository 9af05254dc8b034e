/*
 * Edits ObservacaoIntFiscalNotaFiscalPropria records, which add a list of key/value tokens to the
 * usual identifier, content and billing observation. On load, the persisted TokenObsIntFisco
 * entries become StringToken rows in tblTokens. On read-back, every table row becomes a new
 * TokenObsIntFisco tied to the freshly built record. Validation and the split into keyed and plain
 * final text follow the same rules as the other observation frames. Saving uses this record's own
 * DAO from DAOFactory.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.ObservacaoIntFiscalNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.TokenObsIntFisco;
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

public class ObservacaoIntFiscalNotaFiscalPropriaFrame extends ObservacaoEstnotaFrame {

    @Override
    public void currentObjectToScreen() {
        ObservacaoIntFiscalNotaFiscalPropria vo = (ObservacaoIntFiscalNotaFiscalPropria) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            obsFaturamento = vo.getObsFaturamento();
            preencherObsFaturamento();
            // Unlike the sibling frames, no character count is written here; the token table is
            // filled instead.
            txtPrevisaoTexto.setText(vo.getConteudo());
            converterStringToken(vo.getTokens());
        }
    }

    @Override
    public void initializeObject(Object o) {
    }

    @Override
    public void screenToCurrentObject() {
        ObservacaoIntFiscalNotaFiscalPropria vo = new ObservacaoIntFiscalNotaFiscalPropria();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setConteudo(txtPrevisaoTexto.getText());
        vo.setObsFaturamento(obsFaturamento);
        // The record is passed in so each token points back to this new record before it is set on
        // it.
        vo.setTokens(getTokens(vo));
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Uses a DAO specific to this record type rather than the shared observation DAO.
        return DAOFactory.getInstance().getDAOObservacaoIntFiscalNotaFiscalPropria();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ObservacaoIntFiscalNotaFiscalPropria vo = (ObservacaoIntFiscalNotaFiscalPropria) currentObject;
        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getObsFaturamento());
        if (!retValue) {
            DialogsHelper.showError("Selecione uma Observação de Faturamento!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }

        // Save is refused while getReplaceTokens still finds a token in the content.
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
        // Entries whose billing observation has a non-empty chave go to the keyed text as an
        // "xCampo"/"xTexto" pair ending in a blank line. Others are appended to the plain text
        // with no separator.
        for (int i = 0; i < getList().size(); i++) {
            ObservacaoIntFiscalNotaFiscalPropria observacao = (ObservacaoIntFiscalNotaFiscalPropria) getList().get(i);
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

    /**
     * A null list leaves the table untouched. Each entry becomes a StringToken built from its
     * chave, with its valor copied over. Example: a token ("K1", "10") becomes a row with chave
     * "K1" and valor "10".
     */
    private void converterStringToken(List<TokenObsIntFisco> tokens) {
        if (tokens != null) {
            List ret = new ArrayList();
            for (Object o : tokens) {
                TokenObsIntFisco t = (TokenObsIntFisco) o;
                StringToken st = new StringToken(t.getChave());
                st.setValor(t.getValor());
                ret.add(st);
            }
            tblTokens.addRows(ret, false);
        }
    }

    /**
     * Reads every row of tblTokens, so an empty table gives an empty list. Each row yields a new
     * TokenObsIntFisco, linked to vo and carrying the row's chave and valor.
     */
    private List<TokenObsIntFisco> getTokens(ObservacaoIntFiscalNotaFiscalPropria vo) {
        List ret = new ArrayList();
        for (Object o : tblTokens.getObjects()) {
            StringToken st = (StringToken) o;
            TokenObsIntFisco t = new TokenObsIntFisco();
            t.setObservacaoIntFiscalNotaFiscalPropria(vo);
            t.setChave(st.getChave());
            t.setValor(st.getValor());
            ret.add(t);
        }
        return ret;
    }
}
