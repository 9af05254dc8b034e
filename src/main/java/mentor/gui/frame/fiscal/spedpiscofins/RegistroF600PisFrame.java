/*
 * Shows one PIS withholding record (a BaixaTituloSpedPis) as a read-only form inside the generic
 * BasePanel screen flow. The toolbar navigator is bound to this panel, and the base class hands
 * the selected record in as currentObject; currentObjectToScreen then copies its values, and those
 * of the linked payment, title, person and invoice, into the fields. The baixaTitulo field is
 * shared by currentObjectToScreen and pessoaToScreen, so it must be set before pessoaToScreen
 * runs, and clearScreen resets it. screenToCurrentObject is empty, so nothing typed on screen is
 * ever written back to the record.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarNavigator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

public class RegistroF600PisFrame extends BasePanel {

    /**
     * Payment of the record on screen, set by currentObjectToScreen and read by pessoaToScreen;
     * null after clearScreen.
     */
    private BaixaTitulo baixaTitulo;
    /**
     * Parent frame reference, only stored and returned here, never read by this class itself.
     */
    private SpedPisCofinsFrame spedPisCofinsFrame;

    private TLogger logger = TLogger.get(this.getClass());

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel9;
    private ContatoToolbarNavigator contatoToolbarNavigator1;
    private ContatoLabel jLabel8;
    private JPanel jPanel1;
    protected ContatoLabel lblCGC;
    private ContatoPanel pnlCondDeclarante;
    private ContatoPanel pnlNatReceita;
    private ContatoRadioButton rdbBeneficiaria;
    private ContatoRadioButton rdbCumulativa;
    private ContatoRadioButton rdbNaoCumulativa;
    private ContatoRadioButton rdbResponsavel;
    private ContatoLongTextField txtBaixaTitulo;
    private ContatoDoubleTextField txtBcRetencao;
    protected ContatoMaskTextField txtCGC;
    private ContatoTextField txtCodReceita;
    private ContatoDateTextField txtDataRetencao;    private ContatoTextField txtDescricaoPessoa;
    private ContatoLongTextField txtIdPessoa;    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNaturezaRetencao;
    private ContatoLongTextField txtNrDocOrigem;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrRetido;

    /**
     * initComponents must run first, because the navigator and both radio panels are created there
     * and would still be null before it.
     */
    public RegistroF600PisFrame() {
        initComponents();
        contatoToolbarNavigator1.setBasePanel(this);
        // Both radio panels are disabled, so the choices they show only reflect the loaded record
        // and cannot be changed by the user.
        pnlCondDeclarante.setEnabled(false);
        pnlNatReceita.setEnabled(false);
    }

    /**
     * Builds the form on jPanel1 with GridBagLayout: navigator in row 0, identifier in rows 1 to
     * 2, retention nature in rows 3 to 4, the two radio panels in row 5, revenue code and date in
     * rows 6 to 7, the person sub-panel in row 9 and the amounts in rows 10 to 11.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        contatoToolbarNavigator1 = new ContatoToolbarNavigator();
        contatoLabel8 = new ContatoLabel();
        pnlNatReceita = new ContatoPanel();
        rdbNaoCumulativa = new ContatoRadioButton();
        rdbCumulativa = new ContatoRadioButton();
        pnlCondDeclarante = new ContatoPanel();
        rdbBeneficiaria = new ContatoRadioButton();
        rdbResponsavel = new ContatoRadioButton();
        contatoLabel4 = new ContatoLabel();
        txtCodReceita = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataRetencao = new ContatoDateTextField();
        contatoPanel9 = new ContatoPanel();
        txtDescricaoPessoa = new ContatoTextField();
        jLabel8 = new ContatoLabel();
        txtIdPessoa = new ContatoLongTextField();
        lblCGC = new ContatoLabel();
        txtCGC = new ContatoMaskTextField();
        txtNrDocOrigem = new ContatoLongTextField();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtBaixaTitulo = new ContatoLongTextField();
        contatoLabel7 = new ContatoLabel();
        txtBcRetencao = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtVrRetido = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtVrPis = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtNaturezaRetencao = new ContatoTextField();

        setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        contatoToolbarNavigator1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Spanning six columns keeps the navigator from widening column 0, which the narrower
        // fields below share.
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(contatoToolbarNavigator1, gridBagConstraints);

        contatoLabel8.setText("Natureza da Retenção da Fonte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(contatoLabel8, gridBagConstraints);

        pnlNatReceita.setBorder(BorderFactory.createTitledBorder("Natureza da Receita"));

        rdbNaoCumulativa.setText("Receita de Natureza Não Cumulativa");
        // Each radio button is made read-only as well as sitting in a disabled panel, so the
        // selection is set only from code.
        rdbNaoCumulativa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNatReceita.add(rdbNaoCumulativa, gridBagConstraints);

        rdbCumulativa.setText("Receita de Natureza Cumulativa");
        rdbCumulativa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNatReceita.add(rdbCumulativa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        jPanel1.add(pnlNatReceita, gridBagConstraints);

        pnlCondDeclarante.setBorder(BorderFactory.createTitledBorder("Condição da Pessoa Declarante"));

        rdbBeneficiaria.setText("Beneficiária da Retenção/Recolhimento");
        rdbBeneficiaria.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCondDeclarante.add(rdbBeneficiaria, gridBagConstraints);

        rdbResponsavel.setText("Responsável pelo Recolhimento");
        rdbResponsavel.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCondDeclarante.add(rdbResponsavel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        jPanel1.add(pnlCondDeclarante, gridBagConstraints);

        contatoLabel4.setText("Código da Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(contatoLabel4, gridBagConstraints);

        // Minimum and preferred sizes are set together so GridBagLayout does not shrink the field
        // to its text width when space is short.
        txtCodReceita.setMinimumSize(new Dimension(90, 18));
        txtCodReceita.setPreferredSize(new Dimension(90, 18));
        txtCodReceita.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtCodReceita, gridBagConstraints);

        contatoLabel1.setText("Data Retenção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        jPanel1.add(contatoLabel1, gridBagConstraints);

        txtDataRetencao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(txtDataRetencao, gridBagConstraints);

        txtDescricaoPessoa.setToolTipText("Descrição do Centro de Custo");
        txtDescricaoPessoa.setMinimumSize(new Dimension(300, 18));
        txtDescricaoPessoa.setPreferredSize(new Dimension(300, 18));
        // Description and CNPJ fields carry an ACCESS client property (0 and 1) instead of being
        // made read-only like the other fields.
        txtDescricaoPessoa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        contatoPanel9.add(txtDescricaoPessoa, gridBagConstraints);

        jLabel8.setText("Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(jLabel8, gridBagConstraints);

        txtIdPessoa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel9.add(txtIdPessoa, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel9.add(lblCGC, gridBagConstraints);

        txtCGC.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCGC.setMinimumSize(new Dimension(300, 18));
        txtCGC.setPreferredSize(new Dimension(300, 18));
        txtCGC.putClientProperty("ACCESS", 1);
        // Replaces the field's default document with a FixedLengthDocument built with 18, so any
        // limit on the CNPJ / CPF text comes from that document.
        txtCGC.setDocument(new FixedLengthDocument(18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel9.add(txtCGC, gridBagConstraints);

        txtNrDocOrigem.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtNrDocOrigem, gridBagConstraints);

        contatoLabel9.setText("Baixa Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel9.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Nr Doc. Origem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel9.add(contatoLabel10, gridBagConstraints);

        txtBaixaTitulo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        // Spanning two rows aligns the payment-group field with the document-number field to its
        // left while leaving room below.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtBaixaTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        jPanel1.add(contatoPanel9, gridBagConstraints);

        contatoLabel7.setText("BC Retenção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(contatoLabel7, gridBagConstraints);

        txtBcRetencao.setMinimumSize(new Dimension(100, 18));
        txtBcRetencao.setPreferredSize(new Dimension(100, 18));
        txtBcRetencao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtBcRetencao, gridBagConstraints);

        contatoLabel2.setText("Vr Retido ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(contatoLabel2, gridBagConstraints);

        txtVrRetido.setMinimumSize(new Dimension(100, 18));
        txtVrRetido.setPreferredSize(new Dimension(100, 18));
        txtVrRetido.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtVrRetido, gridBagConstraints);

        contatoLabel5.setText("Vr PIS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(contatoLabel5, gridBagConstraints);

        txtVrPis.setMinimumSize(new Dimension(100, 18));
        txtVrPis.setPreferredSize(new Dimension(100, 18));
        txtVrPis.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtVrPis, gridBagConstraints);

        contatoLabel6.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        jPanel1.add(contatoLabel6, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtIdentificador, gridBagConstraints);

        txtNaturezaRetencao.setMinimumSize(new Dimension(400, 18));
        txtNaturezaRetencao.setPreferredSize(new Dimension(400, 18));
        txtNaturezaRetencao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtNaturezaRetencao, gridBagConstraints);

        // Weights of 1.0 with a NORTHWEST anchor hand all spare space to the area around jPanel1,
        // keeping the form pinned to the top-left corner when the panel is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            // The cast assumes the navigator only supplies BaixaTituloSpedPis objects, matching
            // the DAO returned by getDAO.
            BaixaTituloSpedPis vo = (BaixaTituloSpedPis) currentObject;
            // A null identifier leaves the field unchanged, so a record not yet saved keeps the
            // previous value on screen unless clearScreen ran first.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Expects a non-null retention-nature indicator, since toString is called on it
            // directly.
            txtNaturezaRetencao.setText(vo.getIndicadorNaturezaRetencaoFonte().toString());
            // Comparing with (short) 0 boxes to a Short; a plain 0 would box to Integer and equals
            // would always be false. A value of 0 selects non-cumulative, any other value (1, 2,
            // ...) selects cumulative.
            if (vo.getIndNatRec().equals((short) 0)) {
                rdbNaoCumulativa.setSelected(true);
            } else {
                rdbCumulativa.setSelected(true);
            }
            // Same Short comparison: 0 marks the declarant as beneficiary, any other value as
            // responsible for the payment.
            if (vo.getIndDec().equals((short) 0)) {
                rdbBeneficiaria.setSelected(true);
            } else {
                rdbResponsavel.setSelected(true);
            }
            // Must be assigned before pessoaToScreen, which reads the person through this field
            // rather than through vo.
            baixaTitulo = vo.getBaixaTitulo();
            pessoaToScreen();
            // The retention date is the liquidation date of the payment group that the payment
            // belongs to, reached through its payment-forms group.
            txtDataRetencao.setCurrentDate(vo.getBaixaTitulo().getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao());
            txtCodReceita.setText(vo.getCodRec());
            // The retention base is the full amount of the payment, not a separate base stored on
            // the record.
            txtBcRetencao.setDouble(vo.getBaixaTitulo().getValor());
            // Both the retained value and the PIS value show the payment's PIS amount, so the two
            // fields always display the same number.
            txtVrRetido.setDouble(vo.getBaixaTitulo().getVrPis());
            txtVrPis.setDouble(vo.getBaixaTitulo().getVrPis());
            Titulo t = vo.getBaixaTitulo().getTitulo();
            // The own invoice takes precedence; the third-party invoice is read only when no own
            // invoice is linked. If neither exists, the document-number field keeps its previous
            // content.
            if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
                // longValue converts the boxed invoice number so it fits the long field, e.g. a
                // number 1234 is shown as 1234.
                txtNrDocOrigem.setLong(t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota().longValue());
            } else if (t.getInfPagamentoNfTerceiros() != null && t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
                txtNrDocOrigem.setLong(t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota().longValue());
            }
            // Shows the identifier of the payment group, not of the payment itself, so several
            // records paid together share this number.
            txtBaixaTitulo.setLong(vo.getBaixaTitulo().getGrupoDeBaixaFormas().getGrupoDeBaixa().getIdentificador());
        }
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBaixaTituloSpedPis();
    }

    @Override
    public void getFirstFocus() {
    }

    public SpedPisCofinsFrame getSpedPisCofinsFrame() {
        return spedPisCofinsFrame;
    }

    public void setSpedPisCofinsFrame(SpedPisCofinsFrame spedPisCofinsFrame) {
        this.spedPisCofinsFrame = spedPisCofinsFrame;
    }

    /**
     * Copies identifier, name and CNPJ of the title's person from baixaTitulo; it needs the title,
     * person and person complement all to be present.
     */
    private void pessoaToScreen() {
        txtIdPessoa.setLong(baixaTitulo.getTitulo().getPessoa().getIdentificador());
        txtDescricaoPessoa.setText(baixaTitulo.getTitulo().getPessoa().getNome());
        // The CNPJ comes from the person's complement, not from the person itself.
        txtCGC.setText(baixaTitulo.getTitulo().getPessoa().getComplemento().getCnpj());
    }

    @Override
    public void clearScreen() {
        // Base class clears the fields first; resetting baixaTitulo afterwards drops the payment
        // of the previous record so it is not shown again.
        super.clearScreen();
        baixaTitulo = null;
    }

}
