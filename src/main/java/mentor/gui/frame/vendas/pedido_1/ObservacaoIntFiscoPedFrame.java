/*
 * Binds ObsIntFiscoPedido records to the inherited observation form. currentObjectToScreen loads
 * the identifier, billing observation, preview text and token rows. screenToCurrentObject builds a
 * fresh record from those same fields and turns the token table back into TokenObsIntFiscoPedido
 * children that point at that record. Saving requires a billing observation and no unresolved
 * replace tokens left in the text. escreverObservacaoFinal splits the listed records into tagged
 * xCampo/xTexto blocks for those whose billing observation has a key, and plain concatenated text
 * for the rest.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.ObsIntFiscoPedido;
import com.touchcomp.basementor.model.vo.TokenObsIntFiscoPedido;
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

public class ObservacaoIntFiscoPedFrame extends ObservacaoEstnotaFrame{
    
    public ObservacaoIntFiscoPedFrame() {
    }

    @Override
    public void currentObjectToScreen() {
        ObsIntFiscoPedido vo = (ObsIntFiscoPedido) currentObject;
        if (vo != null){
            txtIdentificador.setLong(vo.getIdentificador());
            // The shared obsFaturamento field is assigned before preencherObsFaturamento is
            // called, so that call works from this record's billing observation.
            obsFaturamento = vo.getObservacaoFaturamento();
            preencherObsFaturamento();
            txtPrevisaoTexto.setText(vo.getObservacao());
            // Token rows are appended with addRows(..., false); a null token list leaves the table
            // as it is.
            converterStringToken(vo.getTokens());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call instead of editing currentObject; the identifier
        // read from the screen is what carries the record's identity.
        ObsIntFiscoPedido vo = new ObsIntFiscoPedido();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setObservacao(txtPrevisaoTexto.getText());
        vo.setObservacaoFaturamento(obsFaturamento);
        // The new vo is passed in so that each token references this record as its parent.
        vo.setTokens(getTokens(vo));
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getObservacaoEstnotaDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ObsIntFiscoPedido vo = (ObsIntFiscoPedido) currentObject;
        // A missing current object fails validation without showing any dialog.
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getObservacaoFaturamento());
        if (!retValue){
            DialogsHelper.showError("Selecione uma Observação de Faturamento!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }
        
        // Any replace token still found in the observation text means its complement was not
        // filled in, so the record is valid only when the returned list is empty.
        List tokens = ToolString.getReplaceTokens(vo.getObservacao());        
        retValue = tokens.isEmpty();        
        if (!retValue){
            DialogsHelper.showError("Informe os complementos da Observação!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }
        return retValue;

    }
    
    @Override
    public void escreverObservacaoFinal() {
        // Two outputs are accumulated: sb holds tagged blocks and stringConcatenada holds plain
        // text.
        String stringConcatenada = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getList().size(); i++) {
            ObsIntFiscoPedido observacao = (ObsIntFiscoPedido) getList().get(i);
            // Example: a record whose billing observation has key "K" and text "abc" adds "xCampo:
            // K\nxTexto: abc\n\n" to sb. A record without a key appends "abc" to stringConcatenada
            // with no separator.
            if(observacao.getObservacaoFaturamento() != null && ToolMethods.isStrWithData(observacao.getObservacaoFaturamento().getChave())) {
                sb.append("xCampo: ");
                sb.append(observacao.getObservacaoFaturamento().getChave());
                sb.append("\n");
                sb.append("xTexto: ");
                sb.append(observacao.getObservacao());
                sb.append("\n\n");
            }else {
                stringConcatenada += observacao.getObservacao();
            }
        }
        // A fresh FixedLengthDocument sized 5000 is installed on each area before setText, which
        // replaces the document that held the previous output.
        getTxtObservacaoFinal().setDocument(new FixedLengthDocument(5000));
        getTxtObservacaoFinal().setText(stringConcatenada); 
        
        getTxtObsFinalTag().setDocument(new FixedLengthDocument(5000));
        getTxtObsFinalTag().setText(sb.toString());         
    }  

    /**
     * Copies each persisted token's key and value into a StringToken row for the token table.
     */
    private void converterStringToken(List<TokenObsIntFiscoPedido> tokens) {
        List ret = new ArrayList();
        if (tokens != null) {
            for (Object o : tokens) {
                TokenObsIntFiscoPedido t = (TokenObsIntFiscoPedido) o;
                StringToken st = new StringToken(t.getChave());
                st.setValor(t.getValor());
                ret.add(st);
            }
            tblTokens.addRows(ret, false);
        }
    }

    /**
     * Copies the token table back into new TokenObsIntFiscoPedido objects, one per row, each
     * linked to vo.
     */
    private List<TokenObsIntFiscoPedido> getTokens(ObsIntFiscoPedido vo) {
        List ret = new ArrayList();
        for (Object o : tblTokens.getObjects()) {
            StringToken st = (StringToken) o;
            TokenObsIntFiscoPedido t = new TokenObsIntFiscoPedido();
            t.setObsIntFiscoPedido(vo);
            t.setChave(st.getChave());
            t.setValor(st.getValor());
            ret.add(t);
        }
        return ret;
    }
    
}
