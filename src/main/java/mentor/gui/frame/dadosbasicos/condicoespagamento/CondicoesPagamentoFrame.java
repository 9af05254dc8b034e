/*
 * Edits one CondicoesPagamento record through the BasePanel cycle. currentObjectToScreen copies
 * the record in currentObject into the fields. screenToCurrentObject writes the fields back into
 * that record, or into a new one, and stores it in currentObject. isValidBeforeSave reads
 * currentObject, so it checks typed values only after screenToCurrentObject has run. The mutante
 * checkbox decides which of the installment count or the installment-days text is required. The
 * means-of-payment search panel is cleared separately in clearScreen.
 */
package mentor.gui.frame.dadosbasicos.condicoespagamento;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.MeioPagamento;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Register of the payment conditions: name, number of installments, the means of payment, the
 * minimum value of an installment, the maximum average days and, for a changing condition, the
 * days of the installments typed at sale time (for example 30/60/90).
 */
public class CondicoesPagamentoFrame extends BasePanel {

    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkCondEntrada;
    private ContatoCheckBox chkCondMutante;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMaximoDiasMedios;
    private ContatoLabel lblNome;
    private ContatoLabel lblNumeroParcelas;
    private ContatoLabel lblParcelasMutante;
    private ContatoLabel lblValorMinimoParcela;
    private SearchEntityFrame pnlMeioPagamento;
    private IdentificadorTextField txtIdentificador;
    private ContatoIntegerTextField txtMaximoDiasMedios;
    private ContatoTextField txtNome;
    private ContatoIntegerTextField txtNumeroParcelas;
    private ContatoTextField txtParcelasMutante;
    private ContatoDoubleTextField txtValorMinimoParcela;

    public CondicoesPagamentoFrame() {
        initComponents();
        // The search panel needs its DAO to look up MeioPagamento records. This line must follow
        // initComponents, because the panel is only created there and would still be null before
        // it.
        pnlMeioPagamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOMeioPagamento());
        // Links txtParcelasMutante to the mutante checkbox. Like the DAO line, this must follow
        // initComponents, which creates both components.
        chkCondMutante.addComponentToControlEnable(txtParcelasMutante);
    }

    /**
     * Creates every component first and then places them on a three-column GridBagLayout grid:
     * identifier, Ativo and Compras on row 1, the name on row 3, the three numeric fields under
     * their labels on row 5, the mutante block on rows 6 to 8 and the means-of-payment panel on
     * row 9.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        chkAtivo = new ContatoCheckBox();
        chkCondEntrada = new ContatoCheckBox();
        lblNome = new ContatoLabel();
        txtNome = new ContatoTextField();
        lblNumeroParcelas = new ContatoLabel();
        txtNumeroParcelas = new ContatoIntegerTextField();
        lblValorMinimoParcela = new ContatoLabel();
        txtValorMinimoParcela = new ContatoDoubleTextField();
        lblMaximoDiasMedios = new ContatoLabel();
        txtMaximoDiasMedios = new ContatoIntegerTextField();
        chkCondMutante = new ContatoCheckBox();
        lblParcelasMutante = new ContatoLabel();
        txtParcelasMutante = new ContatoTextField();
        pnlMeioPagamento = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        chkAtivo.setText("Ativo");
        add(chkAtivo, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        // The supplier's screen, the purchase quotations and the lead times offer only the
        // conditions of purchases (tipoCondEntrada 1).
        chkCondEntrada.setText("Condição de compras");
        add(chkCondEntrada, constraints(2, 1, 1, new Insets(0, 5, 0, 0)));

        lblNome.setText("Nome");
        add(lblNome, constraints(0, 2, 3, new Insets(3, 5, 0, 0)));
        // The document caps the name at 100 characters. The fixed 400 by 18 minimum and preferred
        // sizes set the width the GridBag cell gives the field.
        txtNome.setDocument(new FixedLengthDocument(100));
        txtNome.setMinimumSize(new Dimension(400, 18));
        txtNome.setPreferredSize(new Dimension(400, 18));
        add(txtNome, constraints(0, 3, 3, new Insets(0, 5, 0, 0)));

        lblNumeroParcelas.setText("Nº Parcelas");
        add(lblNumeroParcelas, constraints(0, 4, 1, new Insets(3, 5, 0, 0)));
        add(txtNumeroParcelas, constraints(0, 5, 1, new Insets(0, 5, 0, 0)));
        lblValorMinimoParcela.setText("Valor mínimo da parcela");
        add(lblValorMinimoParcela, constraints(1, 4, 1, new Insets(3, 5, 0, 0)));
        add(txtValorMinimoParcela, constraints(1, 5, 1, new Insets(0, 5, 0, 0)));
        lblMaximoDiasMedios.setText("Máximo de dias médios");
        add(lblMaximoDiasMedios, constraints(2, 4, 1, new Insets(3, 5, 0, 0)));
        add(txtMaximoDiasMedios, constraints(2, 5, 1, new Insets(0, 5, 0, 0)));

        chkCondMutante.setText("Condição mutante (parcelas informadas na venda)");
        add(chkCondMutante, constraints(0, 6, 3, new Insets(5, 5, 0, 0)));
        lblParcelasMutante.setText("Dias das parcelas (ex.: 30/60/90)");
        add(lblParcelasMutante, constraints(0, 7, 3, new Insets(3, 5, 0, 0)));
        // The installment-days text gets the same 100-character cap, which bounds how long a day
        // list such as 30/60/90 can be.
        txtParcelasMutante.setDocument(new FixedLengthDocument(100));
        txtParcelasMutante.setMinimumSize(new Dimension(250, 18));
        txtParcelasMutante.setPreferredSize(new Dimension(250, 18));
        add(txtParcelasMutante, constraints(0, 8, 3, new Insets(0, 5, 0, 0)));

        pnlMeioPagamento.setBorder(BorderFactory.createTitledBorder("Meio de Pagamento"));
        // Only this last cell gets weightx and weighty of 1.0. GridBagLayout therefore gives all
        // spare width and height to the means-of-payment panel, while the northwest anchor keeps
        // the other fields packed at the top left.
        GridBagConstraints last = constraints(0, 9, 3, new Insets(5, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(pnlMeioPagamento, last);
    }

    /**
     * Builds a fresh GridBagConstraints on each call, so the weights set on the last row's result
     * affect no other component. Each cell is anchored northwest with the given column, row,
     * column span and insets.
     */
    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        // currentObject is cast without a type check, so here it must hold a CondicoesPagamento or
        // null. When it is null, the fields are left as they are.
        CondicoesPagamento vo = (CondicoesPagamento) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            chkCondEntrada.setSelectedFlag(vo.getTipoCondEntrada());
            txtNome.setText(vo.getNome());
            txtNumeroParcelas.setInteger(vo.getNumeroParcelas());
            txtValorMinimoParcela.setDouble(vo.getValorMinimoParcela());
            txtMaximoDiasMedios.setInteger(vo.getNrMaximoDiasMedios());
            chkCondMutante.setSelectedFlag(vo.getCondMutante());
            txtParcelasMutante.setText(vo.getParcelasMutante());
            pnlMeioPagamento.setAndShowCurrentObject(vo.getMeioPagamento());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the record being edited, so properties not shown on this form keep their values.
        // When currentObject is null or of another type, a new record is filled instead.
        CondicoesPagamento vo = currentObject instanceof CondicoesPagamento ? (CondicoesPagamento) currentObject : new CondicoesPagamento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setTipoCondEntrada(chkCondEntrada.isSelectedFlag());
        // A condition of purchases (tipoCondEntrada 1) is an entrada, any other one a saída.
        vo.setEntradaSaida(String.valueOf((chkCondEntrada.isSelected() ? EnumConstEntSaida.ENTRADA : EnumConstEntSaida.SAIDA).getValue()));
        // The name is stored upper-cased, so typing "a vista" saves "A VISTA". A null text stays
        // null.
        vo.setNome(txtNome.getText() != null ? txtNome.getText().toUpperCase() : null);
        vo.setNumeroParcelas(txtNumeroParcelas.getInteger());
        vo.setValorMinimoParcela(txtValorMinimoParcela.getDouble());
        vo.setNrMaximoDiasMedios(txtMaximoDiasMedios.getInteger());
        vo.setCondMutante(chkCondMutante.isSelectedFlag());
        // When the mutante box is unchecked, the typed days are dropped and null is stored. Text
        // left in the field therefore does not reach the record.
        vo.setParcelasMutante(chkCondMutante.isSelected() ? txtParcelasMutante.getText() : null);
        vo.setMeioPagamento((MeioPagamento) pnlMeioPagamento.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlMeioPagamento.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
    }

    /**
     * The checks run in a fixed order and stop at the first failure: name, then installments or
     * days, then the means of payment. Each failure shows an error and moves focus to the field at
     * fault. A null currentObject fails with no message.
     */
    @Override
    public boolean isValidBeforeSave() {
        CondicoesPagamento vo = (CondicoesPagamento) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getNome())) {
            DialogsHelper.showError("Campo Nome é Obrigatório!");
            txtNome.requestFocus();
            return false;
        }
        // A null condMutante counts as not mutante. In that case the installment count must be
        // above zero, so a blank field or 0 is rejected. For a mutante condition only the days
        // text is required, and the installment count is not checked.
        if (vo.getCondMutante() == null || vo.getCondMutante() == 0) {
            if (vo.getNumeroParcelas() == null || vo.getNumeroParcelas() <= 0) {
                DialogsHelper.showError("Informe o número de parcelas!");
                txtNumeroParcelas.requestFocus();
                return false;
            }
        } else if (!TextValidation.validateRequired(vo.getParcelasMutante())) {
            DialogsHelper.showError("Informe os dias das parcelas da condição mutante!");
            txtParcelasMutante.requestFocus();
            return false;
        }
        if (vo.getMeioPagamento() == null) {
            DialogsHelper.showError("Informe o Meio de Pagamento!");
            pnlMeioPagamento.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCondicoesPagamento();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the name rather than on the identifier field.
        txtNome.requestFocus();
    }
}
