/*
 * A Swing panel edits one daily fuel tank measurement. It records opening stock, entries, exits,
 * gain and loss, and shows two derived read-only totals: book stock and closing stock.
 * currentObjectToScreen copies a MedicaoTanqueCombustivel from the inherited currentObject into
 * the fields, and screenToCurrentObject builds a new one from the fields and stores it back there.
 * The panel listens to its own input fields and recomputes both totals whenever one of the five
 * editable quantities loses focus. The update timestamp has no field, so it is carried in a member
 * from load to save.
 */
package mentor.gui.frame.pdv.operacoes.postocombustivel;

import com.touchcomp.basementor.model.vo.MedicaoTanqueCombustivel;
import com.touchcomp.basementor.model.vo.TanqueCombustivel;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Date;

import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The panel registers itself as the FocusListener of its quantity fields, so the recalculation
 * lives in focusLost below rather than in separate listener objects.
 */
public class MedicaoTanqueCombustivelFrame extends BasePanel implements FocusListener {

    /**
     * Holds the update timestamp of the record last shown, so that screenToCurrentObject can copy
     * it onto the new object it builds. It stays null until a record has been loaded.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificador1;
    private SearchEntityFrame pnlTanqueCombustivel;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataMovimentacao;
    private EmpresaTextField txtEmpresa;
    private ContatoDoubleTextField txtEstoqueEscriturado;
    private ContatoDoubleTextField txtEstoqueFechamento;
    private ContatoDoubleTextField txtEstoqueInicial;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtQtdeEntradaDia;
    private ContatoDoubleTextField txtQtdeGanho;
    private ContatoDoubleTextField txtQtdePerda;
    private ContatoDoubleTextField txtQtdeSaidaDia;

    /**
     * initComponents must run first, because initFields dereferences the fields it creates;
     * reversing the two calls would throw NullPointerException.
     */
    public MedicaoTanqueCombustivelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Only the five editable quantities get the focus listener; the two totals are read-only and
     * receive their values solely from calcularValores or from a loaded record.
     */
    private void initFields() {
        txtEstoqueEscriturado.setReadOnly();
        txtEstoqueFechamento.setReadOnly();
        txtEstoqueInicial.addFocusListener(this);
        txtQtdeSaidaDia.addFocusListener(this);
        txtQtdeEntradaDia.addFocusListener(this);
        txtQtdePerda.addFocusListener(this);
        txtQtdeGanho.addFocusListener(this);
        // Gives the tank search panel the DAO it uses to look up TanqueCombustivel records for the
        // user to pick.
        pnlTanqueCombustivel.setBaseDAO(CoreDAOFactory.getInstance().getDAOTanqueCombustivel());
    }

    /**
     * Builds the GridBagLayout form. Widgets are added out of visual order, and their gridy values
     * decide placement: the header sits in rows 0–1, the tank panel in row 6, the movement date in
     * rows 8–9, and the quantities in rows 11–24, following the 1–7 numbering in their labels.
     */
    private void initComponents() {
        this.lblIdentificador = new ContatoLabel();
        this.txtIdentificador = new ContatoLongTextField();
        this.txtDataCadastro = new ContatoDateTextField();
        this.txtEmpresa = new EmpresaTextField();
        this.pnlTanqueCombustivel = new SearchEntityFrame();
        this.txtDataMovimentacao = new ContatoDateTextField();
        this.lblIdentificador1 = new ContatoLabel();
        this.contatoLabel1 = new ContatoLabel();
        this.txtQtdeEntradaDia = new ContatoDoubleTextField(3);
        this.contatoLabel2 = new ContatoLabel();
        this.txtQtdeSaidaDia = new ContatoDoubleTextField(3);
        this.contatoLabel3 = new ContatoLabel();
        this.txtEstoqueEscriturado = new ContatoDoubleTextField(3);
        this.contatoLabel4 = new ContatoLabel();
        this.txtQtdeGanho = new ContatoDoubleTextField(3);
        this.contatoLabel5 = new ContatoLabel();
        this.txtEstoqueFechamento = new ContatoDoubleTextField(3);
        this.contatoLabel6 = new ContatoLabel();
        this.txtEstoqueInicial = new ContatoDoubleTextField(3);
        this.contatoLabel7 = new ContatoLabel();
        this.txtQtdePerda = new ContatoDoubleTextField(3);

        this.setLayout(new GridBagLayout());

        this.lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(this.lblIdentificador, gridBagConstraints);

        // The identifier is never typed by the user; it is filled only from a loaded record and
        // read back on save.
        this.txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.txtIdentificador, gridBagConstraints);

        this.txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        this.txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 40, 0, 3);
        this.add(this.txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        this.add(this.txtEmpresa, gridBagConstraints);

        // The tank panel spans 15 columns and, with weightx 1, takes all extra horizontal space,
        // which keeps the other columns at their preferred widths.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(this.pnlTanqueCombustivel, gridBagConstraints);

        this.txtDataMovimentacao.setToolTipText("Data em que foi efetuado o Cadastro");
        this.txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        this.add(this.txtDataMovimentacao, gridBagConstraints);

        this.lblIdentificador1.setText("Data Movimentação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(this.lblIdentificador1, gridBagConstraints);

        // The numbers in these labels are the terms of the formulas shown in labels 4 and 7, and
        // those formulas match calcularValores.
        this.contatoLabel1.setText("2 - Qtde entradas do dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.add(this.contatoLabel1, gridBagConstraints);

        this.txtQtdeEntradaDia.setMinimumSize(new Dimension(120, 25));
        this.txtQtdeEntradaDia.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.txtQtdeEntradaDia, gridBagConstraints);

        this.contatoLabel2.setText("3 - Qtde saídas do dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.add(this.contatoLabel2, gridBagConstraints);

        this.txtQtdeSaidaDia.setMinimumSize(new Dimension(120, 25));
        this.txtQtdeSaidaDia.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.txtQtdeSaidaDia, gridBagConstraints);

        // Label text spells out the rule used for the read-only book stock: opening stock plus
        // entries minus exits.
        this.contatoLabel3.setText("4 - Estoque escriturado (1 + 2 - 3)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.add(this.contatoLabel3, gridBagConstraints);

        this.txtEstoqueEscriturado.setMinimumSize(new Dimension(120, 25));
        this.txtEstoqueEscriturado.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.txtEstoqueEscriturado, gridBagConstraints);

        this.contatoLabel4.setText("5 - Qtde Ganho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.add(this.contatoLabel4, gridBagConstraints);

        this.txtQtdeGanho.setMinimumSize(new Dimension(120, 25));
        this.txtQtdeGanho.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.txtQtdeGanho, gridBagConstraints);

        // Closing stock is book stock plus gain minus loss, the second step of calcularValores.
        this.contatoLabel5.setText("7 - Estoque Fechamento (4 + 5 - 6)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.add(this.contatoLabel5, gridBagConstraints);

        this.txtEstoqueFechamento.setMinimumSize(new Dimension(120, 25));
        this.txtEstoqueFechamento.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1 is set only on this bottom row, so all spare vertical space collects below it
        // and the form stays pinned to the top.
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.txtEstoqueFechamento, gridBagConstraints);

        // Although added late, this label's gridy of 11 places it first among the quantities,
        // above the entries label in row 13.
        this.contatoLabel6.setText("1 - Estoque no início do dia ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.add(this.contatoLabel6, gridBagConstraints);

        this.txtEstoqueInicial.setMinimumSize(new Dimension(120, 25));
        this.txtEstoqueInicial.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.txtEstoqueInicial, gridBagConstraints);

        this.contatoLabel7.setText("6 - Qtde Perda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.add(this.contatoLabel7, gridBagConstraints);

        this.txtQtdePerda.setMinimumSize(new Dimension(120, 25));
        this.txtQtdePerda.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.txtQtdePerda, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null. Otherwise it needs a non-null company on the
     * record, because toString is called on it directly. The totals shown are the stored values
     * and are recomputed only when a quantity field next loses focus.
     */
    public void currentObjectToScreen() {
        MedicaoTanqueCombustivel vo = (MedicaoTanqueCombustivel) currentObject;
        if (vo != null) {
            // A record without an identifier leaves the identifier field as it was, rather than
            // passing null to setLong.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().toString());
            // Kept here because no widget displays it; without this the timestamp would be lost on
            // the next save.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataMovimentacao.setCurrentDate(vo.getDataMovimentacao());
            pnlTanqueCombustivel.setAndShowCurrentObject(vo.getTanqueCombustivel());
            txtEstoqueInicial.setDouble(vo.getQuantidadeEstoqueAbertura());
            txtQtdeSaidaDia.setDouble(vo.getQuantidadeSaidas());
            txtQtdeEntradaDia.setDouble(vo.getQuantidadeEntradas());
            txtEstoqueEscriturado.setDouble(vo.getQuantidaEstoqueEscriturado());
            txtQtdePerda.setDouble(vo.getQuantidadePerda());
            txtQtdeGanho.setDouble(vo.getQuantidadeGanho());
            txtEstoqueFechamento.setDouble(vo.getQuantidadeFechamento());
        }
    }

    /**
     * Always creates a fresh object instead of updating the loaded one, so any persisted property
     * not set here is dropped. That is why dataAtualizacao is carried in a member.
     */
    public void screenToCurrentObject() {
        MedicaoTanqueCombustivel vo = new MedicaoTanqueCombustivel();
        // Only a positive identifier is copied; an empty or zero field leaves the new object
        // without one, marking it as a record not yet saved.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        // The company comes from the logged-in session, not from the text shown in txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataMovimentacao(txtDataMovimentacao.getCurrentDate());
        // The cast assumes the search panel holds a TanqueCombustivel, which its DAO set in
        // initFields ensures; with no tank chosen the value passed is null.
        vo.setTanqueCombustivel((TanqueCombustivel) pnlTanqueCombustivel.getCurrentObject());
        vo.setQuantidadeEstoqueAbertura(txtEstoqueInicial.getDouble());
        vo.setQuantidadeEntradas(txtQtdeEntradaDia.getDouble());
        vo.setQuantidadeSaidas(txtQtdeSaidaDia.getDouble());
        vo.setQuantidadePerda(txtQtdePerda.getDouble());
        vo.setQuantidadeGanho(txtQtdeGanho.getDouble());
        // The totals are read from the read-only fields, so they hold whatever the last
        // calcularValores run or the last load put there.
        vo.setQuantidaEstoqueEscriturado(txtEstoqueEscriturado.getDouble());
        vo.setQuantidadeFechamento(txtEstoqueFechamento.getDouble());
        currentObject = vo;
    }

    /**
     * Supplies the DAO for MedicaoTanqueCombustivel records; each call asks the factory instance
     * again rather than caching the result.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMedicaoTanqueCombustivel();
    }

    /**
     * The tank selection gets the initial focus, ahead of the dates and quantities.
     */
    public void getFirstFocus() {
        pnlTanqueCombustivel.requestFocus();
    }

    /**
     * Left empty; it exists only because FocusListener requires it, and recalculation happens on
     * focus loss.
     */
    public void focusGained(FocusEvent e) {

    }

    /**
     * Only the five editable quantity fields are registered, and the source check names those same
     * fields, so leaving any one of them recomputes both totals.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtEstoqueInicial) || e.getSource().equals(txtQtdeSaidaDia)
                || e.getSource().equals(txtQtdeEntradaDia) || e.getSource().equals(txtQtdePerda)
                || e.getSource().equals(txtQtdeGanho)) {
            calcularValores();
        }
    }

    /**
     * Two steps in a fixed order. The second formula reads book stock back from its field, so that
     * field must be set first. Example: opening 1000, entries 500 and exits 300 give book stock
     * 1200; then gain 10 and loss 25 give closing stock 1200 + 10 − 25 = 1185.
     */
    private void calcularValores() {
        Double estoqueEscriturado = (txtEstoqueInicial.getDouble() + txtQtdeEntradaDia.getDouble()) - txtQtdeSaidaDia.getDouble();
        txtEstoqueEscriturado.setDouble(estoqueEscriturado);

        Double estoqueFechamento = (txtEstoqueEscriturado.getDouble() + txtQtdeGanho.getDouble()) - txtQtdePerda.getDouble();
        txtEstoqueFechamento.setDouble(estoqueFechamento);
    }

    /**
     * After the base panel clears the fields, the registration date is reset to the current time
     * and the logged-in company's name is shown, so a new record starts with both filled in.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }
}
