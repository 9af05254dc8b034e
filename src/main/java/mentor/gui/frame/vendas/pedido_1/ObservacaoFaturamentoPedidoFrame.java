/*
 * Editing screen for order billing observations that reuses the purchase-order observation frame,
 * with ObservacaoPedidoFaturamento as its object. It maps the screen fields to and from that
 * object, requires the observation text before saving, and joins every listed observation into the
 * final text field.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.ordemcompra.ObservacaoOrdemCompraFrame;
import mentor.validation.text.TextValidation;

public class ObservacaoFaturamentoPedidoFrame extends ObservacaoOrdemCompraFrame {

    @Override
    public void screenToCurrentObject() {

        // A new object is built on each call, so nothing from the previous current object carries
        // over.
        ObservacaoPedidoFaturamento vo = new ObservacaoPedidoFaturamento();

        if (getTxtIdentificador().getLong() != null) {
            // An identifier of 0 or less is treated like none and left unset.
            if (getTxtIdentificador().getLong().longValue() > 0) {
                vo.setIdentificador(getTxtIdentificador().getLong());
            }
        }

        vo.setObservacaoFaturamento(getObsFaturamento());
        vo.setObservacao(getTxtPrevisaoTexto().getText());

        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ObservacaoPedidoFaturamento vo = (ObservacaoPedidoFaturamento) currentObject;
        if (vo == null) {
            return false;
        }

        // The observation text is required; when it is missing, focus goes to the billing
        // observation description.
        retValue = TextValidation.validateRequired(vo.getObservacao());
        if (retValue == false) {
            DialogsHelper.showError("Selecione uma Observação de Faturamento !");
            getTxtDescricaoObsFaturamento().requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void currentObjectToScreen() {

        ObservacaoPedidoFaturamento vo = (ObservacaoPedidoFaturamento) currentObject;

        if (vo != null) {

            getTxtIdentificador().setLong(vo.getIdentificador());
            setObsFaturamento(vo.getObservacaoFaturamento());
            // The billing observation's identifier and name are read without a null check, so the
            // object must have one.
            getTxtCodigoObsFaturamento().setValue(vo.getObservacaoFaturamento().getIdentificador());
            getTxtDescricaoObsFaturamento().setText(vo.getObservacaoFaturamento().getNome());
            processObservacao();
            // Set after processObservacao, so the saved text is what the field keeps.
            getTxtPrevisaoTexto().setText(vo.getObservacao());

        }

    }
    
    @Override
    public void escreverObservacaoFinal() {
        String stringConcatenada = "";

        for (int i = 0; i < getList().size(); i++) {
            ObservacaoPedidoFaturamento observacaoOrdemCompra = (ObservacaoPedidoFaturamento) getList().get(i);
            // Texts are joined in list order with no separator, and each list element must be an
            // ObservacaoPedidoFaturamento for the cast.
            stringConcatenada = stringConcatenada + observacaoOrdemCompra.getObservacao();
        }

        // A new FixedLengthDocument(5000) is installed before setText, so the joined text goes
        // into that document.
        txtObservacaoFinal.setDocument(new FixedLengthDocument(5000));
        txtObservacaoFinal.setText(stringConcatenada);

    }

}
