/*
 * Edits one SpedPisCofinsControleCreditoCofins credit-control record inside a SpedPisCofinsFrame:
 * it shows the record's fields, keeps three derived amounts in step as the user types, and builds
 * a new record from the screen for saving. Leaving any input amount field runs a chain of sums.
 * The total credit is the credit found plus the extemporaneous credit. The available balance is
 * that total minus the three prior-period usages. The final balance is the available balance minus
 * the five current-period usages. The origin-of-credit combo decides whether the cedente person
 * panel is enabled, and setSpedPisCofinsFrame must be called before screenToCurrentObject, which
 * links the record to the parent's current SpedPisCofins.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.constants.enums.piscofins.EnumIndicadorOrigemCredito;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SpedPisCofins;
import com.touchcomp.basementor.model.vo.SpedPisCofinsControleCreditoCofins;
import com.touchcomp.basementor.model.vo.SpedPisCofinsTabCodigoTipoCredito;
import com.touchcomp.basementorservice.service.impl.spedpiscofinstipocodigo.ServiceSpedPisCofinsTabCodigoTipoCreditoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.frame.BasePanel;

import mentorcore.exceptions.ExceptionService;

/**
 * Panel for one credit-control row, used as a sub-resource of the parent frame. getDAO returns
 * null and confirmAction and deleteAction do nothing, so this class only moves data between the
 * widgets and currentObject, checks it in isValidBeforeSave, and does no saving itself.
 */
public class Registro1500Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Parent frame whose current object becomes the record's SpedPisCofins in
     * screenToCurrentObject. It must be set before that method runs, because the parent's current
     * object is read through it with no null check.
     */
    private SpedPisCofinsFrame spedPisCofinsFrame;
    /**
     * Credit-type code selector. Its items are the entities returned by the service's findAll in
     * initCombo, and its selection is stored as the record's codigoCredito.
     */
    private ContatoComboBox cmbModeloSpedPisConfisCodTipoCredito1;
    /**
     * Holds every EnumIndicadorOrigemCredito constant. Only CREDITO_TRANSFERIDO_02 enables
     * pnlPessoaCedente and lets a person reach the record.
     */
    private ContatoComboBox cmbOrigemCredito;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel39;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel44;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoPanel pnlMain;
    private PessoaSearchFrame pnlPessoaCedente;
    private ContatoPanel pnlValores;
    /**
     * Read-only display of the record's identifier. A positive value here is what makes
     * screenToCurrentObject keep the identifier.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoPeriodTextField txtPerApuCred;
    /**
     * Derived, non-editable field: total credit minus the three prior-period usages, written by
     * calcularSaldoCredDispEfd.
     */
    private ContatoDoubleTextField txtSaldoCredDispEfd;
    /**
     * Derived, non-editable field: available balance minus the five current-period usages, written
     * by calcularSaldoCredFim.
     */
    private ContatoDoubleTextField txtSaldoCredFim;
    private ContatoDoubleTextField txtValorCredDcompEfd;
    private ContatoDoubleTextField txtValorCredDcompPaAnt;
    private ContatoDoubleTextField txtValorCredDescEfd;
    private ContatoDoubleTextField txtValorCredDescPaAnt;
    private ContatoDoubleTextField txtValorCredExtApu;
    private ContatoDoubleTextField txtValorCredOut;
    private ContatoDoubleTextField txtValorCredPerEfd;
    private ContatoDoubleTextField txtValorCredPerPaAnt;
    private ContatoDoubleTextField txtValorCredTrans;
    private ContatoDoubleTextField txtValorCreditoApurado;
    /**
     * Derived, non-editable field: credit found plus extemporaneous credit, written by
     * calcularValorTotalCredApu.
     */
    private ContatoDoubleTextField txtValorTotalCredApu;

    public SpedPisCofinsFrame getSpedPisCofinsFrame() {
        return spedPisCofinsFrame;
    }

    public void setSpedPisCofinsFrame(SpedPisCofinsFrame spedPisCofinsFrame) {
        this.spedPisCofinsFrame = spedPisCofinsFrame;
    }

    /**
     * initComponents must run first, because initCombo sets models on combos it creates and
     * liberarPessoa reads cmbOrigemCredito and changes pnlPessoaCedente. setBasePanel then hands
     * this panel to the toolbar.
     */
    public Registro1500Frame() {
        initComponents();
        initCombo();
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * Builds the widget tree. pnlMain stacks, by gridy, the toolbar (0), the identifier and period
     * labels and fields (1–2), the origin and type labels and combos (3–4), the cedente label and
     * panel (5–6) and pnlValores (7). Inside pnlValores the labels sit on rows 1, 3 and 5, and
     * each field sits one row below its label in the same column.
     */
    private void initComponents() {

        pnlMain = new ContatoPanel();
        cmbModeloSpedPisConfisCodTipoCredito1 = new ContatoComboBox();
        pnlValores = new ContatoPanel();
        txtValorCredOut = new ContatoDoubleTextField();
        txtValorCredExtApu = new ContatoDoubleTextField();
        txtValorTotalCredApu = new ContatoDoubleTextField();
        txtValorCredDescPaAnt = new ContatoDoubleTextField();
        txtValorCredPerPaAnt = new ContatoDoubleTextField();
        txtValorCredDescEfd = new ContatoDoubleTextField();
        txtValorCredTrans = new ContatoDoubleTextField();
        txtValorCredDcompEfd = new ContatoDoubleTextField();
        txtValorCredPerEfd = new ContatoDoubleTextField();
        txtSaldoCredDispEfd = new ContatoDoubleTextField();
        txtValorCreditoApurado = new ContatoDoubleTextField();
        txtSaldoCredFim = new ContatoDoubleTextField();
        txtValorCredDcompPaAnt = new ContatoDoubleTextField();
        contatoLabel26 = new ContatoLabel();
        contatoLabel27 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        contatoLabel29 = new ContatoLabel();
        contatoLabel30 = new ContatoLabel();
        contatoLabel31 = new ContatoLabel();
        contatoLabel32 = new ContatoLabel();
        contatoLabel33 = new ContatoLabel();
        contatoLabel34 = new ContatoLabel();
        contatoLabel35 = new ContatoLabel();
        contatoLabel36 = new ContatoLabel();
        contatoLabel37 = new ContatoLabel();
        contatoLabel38 = new ContatoLabel();
        cmbOrigemCredito = new ContatoComboBox();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel39 = new ContatoLabel();
        contatoLabel40 = new ContatoLabel();
        contatoLabel41 = new ContatoLabel();
        contatoLabel42 = new ContatoLabel();
        contatoLabel44 = new ContatoLabel();
        pnlPessoaCedente = new PessoaSearchFrame();
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtPerApuCred = new ContatoPeriodTextField();

        // A one-row GridLayout with a single child lets pnlMain fill the whole panel.
        setLayout(new GridLayout(1, 0));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Type combo goes at column 4 of row 4, beside the origin combo, which spans columns 0–3
        // of the same row.
        pnlMain.add(cmbModeloSpedPisConfisCodTipoCredito1, gridBagConstraints);

        txtValorCredOut.setMinimumSize(new Dimension(120, 25));
        txtValorCredOut.setPreferredSize(new Dimension(120, 25));
        // Every editable amount field gets a focus-lost hook. The hook picks the point in the
        // recomputation chain that the field feeds, so the derived fields update only when focus
        // leaves a field, not on each keystroke.
        txtValorCredOut.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorCredOutFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The only weightx on pnlValores row 4, on its last column, so extra width goes to that
        // column and not between the fields.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValores.add(txtValorCredOut, gridBagConstraints);

        txtValorCredExtApu.setMinimumSize(new Dimension(120, 25));
        txtValorCredExtApu.setPreferredSize(new Dimension(120, 25));
        txtValorCredExtApu.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorCredExtApuFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValores.add(txtValorCredExtApu, gridBagConstraints);

        // Output-only field: calcularValorTotalCredApu writes it, and since it cannot take focus
        // its focus-lost hook never fires.
        txtValorTotalCredApu.setEditable(false);
        txtValorTotalCredApu.setEnabled(false);
        txtValorTotalCredApu.setFocusable(false);
        txtValorTotalCredApu.setMinimumSize(new Dimension(120, 25));
        txtValorTotalCredApu.setPreferredSize(new Dimension(120, 25));
        txtValorTotalCredApu.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorTotalCredApuFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValores.add(txtValorTotalCredApu, gridBagConstraints);

        txtValorCredDescPaAnt.setMinimumSize(new Dimension(120, 25));
        txtValorCredDescPaAnt.setPreferredSize(new Dimension(120, 25));
        txtValorCredDescPaAnt.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorCredDescPaAntFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValores.add(txtValorCredDescPaAnt, gridBagConstraints);

        txtValorCredPerPaAnt.setMinimumSize(new Dimension(120, 25));
        txtValorCredPerPaAnt.setPreferredSize(new Dimension(120, 25));
        txtValorCredPerPaAnt.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorCredPerPaAntFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValores.add(txtValorCredPerPaAnt, gridBagConstraints);

        txtValorCredDescEfd.setMinimumSize(new Dimension(120, 25));
        txtValorCredDescEfd.setPreferredSize(new Dimension(120, 25));
        txtValorCredDescEfd.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorCredDescEfdFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValores.add(txtValorCredDescEfd, gridBagConstraints);

        txtValorCredTrans.setMinimumSize(new Dimension(120, 25));
        txtValorCredTrans.setPreferredSize(new Dimension(120, 25));
        txtValorCredTrans.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorCredTransFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValores.add(txtValorCredTrans, gridBagConstraints);

        txtValorCredDcompEfd.setMinimumSize(new Dimension(120, 25));
        txtValorCredDcompEfd.setPreferredSize(new Dimension(120, 25));
        txtValorCredDcompEfd.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorCredDcompEfdFocusLost(evt);
            }
        });
        // Pressing Enter in this field reaches an empty handler. Only its focus-lost hook
        // recomputes.
        txtValorCredDcompEfd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtValorCredDcompEfdActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValores.add(txtValorCredDcompEfd, gridBagConstraints);

        txtValorCredPerEfd.setMinimumSize(new Dimension(120, 25));
        txtValorCredPerEfd.setPreferredSize(new Dimension(120, 25));
        txtValorCredPerEfd.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorCredPerEfdFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValores.add(txtValorCredPerEfd, gridBagConstraints);

        // Output-only field written by calcularSaldoCredDispEfd. Being unfocusable, it cannot be
        // typed over, so it stays consistent with its inputs.
        txtSaldoCredDispEfd.setEditable(false);
        txtSaldoCredDispEfd.setEnabled(false);
        txtSaldoCredDispEfd.setFocusable(false);
        txtSaldoCredDispEfd.setMinimumSize(new Dimension(120, 25));
        txtSaldoCredDispEfd.setPreferredSize(new Dimension(120, 25));
        txtSaldoCredDispEfd.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtSaldoCredDispEfdFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValores.add(txtSaldoCredDispEfd, gridBagConstraints);

        txtValorCreditoApurado.setMinimumSize(new Dimension(120, 25));
        txtValorCreditoApurado.setPreferredSize(new Dimension(120, 25));
        txtValorCreditoApurado.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorCreditoApuradoFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValores.add(txtValorCreditoApurado, gridBagConstraints);

        // Output-only field written by calcularSaldoCredFim, the last step of the chain.
        txtSaldoCredFim.setEditable(false);
        txtSaldoCredFim.setEnabled(false);
        txtSaldoCredFim.setFocusable(false);
        txtSaldoCredFim.setMinimumSize(new Dimension(120, 25));
        txtSaldoCredFim.setPreferredSize(new Dimension(120, 25));
        txtSaldoCredFim.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtSaldoCredFimFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty on the bottom row of pnlValores pulls the rows above it to the top when the
        // panel is taller than needed.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValores.add(txtSaldoCredFim, gridBagConstraints);

        txtValorCredDcompPaAnt.setMinimumSize(new Dimension(120, 25));
        txtValorCredDcompPaAnt.setPreferredSize(new Dimension(120, 25));
        txtValorCredDcompPaAnt.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorCredDcompPaAntFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValores.add(txtValorCredDcompPaAnt, gridBagConstraints);

        // Label for txtValorCredExtApu, which sits in the same column one row down.
        contatoLabel26.setText("Valor de Crédito Extemporâneo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValores.add(contatoLabel26, gridBagConstraints);

        contatoLabel27.setText("Valor Total do Crédito Apurado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValores.add(contatoLabel27, gridBagConstraints);

        contatoLabel28.setText("Valor do Crédito utilizado(Desconto)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValores.add(contatoLabel28, gridBagConstraints);

        contatoLabel29.setText("Valor do Crédito Utilizado(Pedido)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValores.add(contatoLabel29, gridBagConstraints);

        contatoLabel30.setText("Valor do Crédito Utilizado(Declaração)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValores.add(contatoLabel30, gridBagConstraints);

        contatoLabel31.setText("Saldo do Crédito Disponível");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValores.add(contatoLabel31, gridBagConstraints);

        contatoLabel32.setText("Valor do Crédito descontado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValores.add(contatoLabel32, gridBagConstraints);

        contatoLabel33.setText("Valor do Crédito(Pedido)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValores.add(contatoLabel33, gridBagConstraints);

        contatoLabel34.setText("Valor do Crédito (Declaração)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValores.add(contatoLabel34, gridBagConstraints);

        contatoLabel35.setText("Valor do crédito transferido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValores.add(contatoLabel35, gridBagConstraints);

        contatoLabel36.setText("Valor do crédito utilizado (Outras formas)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValores.add(contatoLabel36, gridBagConstraints);

        contatoLabel37.setText("Saldo de Créditos Futuro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValores.add(contatoLabel37, gridBagConstraints);

        contatoLabel38.setText("Valor Total do crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValores.add(contatoLabel38, gridBagConstraints);

        // pnlValores spans five columns of pnlMain at row 7 and takes all spare width and height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlMain.add(pnlValores, gridBagConstraints);

        // The cedente panel is enabled or cleared only when focus leaves this combo, not on each
        // selection change. The panel's state can lag until the user moves on.
        cmbOrigemCredito.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cmbOrigemCreditoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMain.add(cmbOrigemCredito, gridBagConstraints);

        // The identifier cannot be edited. It only shows what currentObjectToScreen loads.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMain.add(txtIdentificador, gridBagConstraints);

        contatoLabel39.setText("Origem Credito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 6, 0, 0);
        pnlMain.add(contatoLabel39, gridBagConstraints);

        contatoLabel40.setText("Tipo Credito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 7, 0, 0);
        pnlMain.add(contatoLabel40, gridBagConstraints);

        contatoLabel41.setText("Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 7, 0, 0);
        pnlMain.add(contatoLabel41, gridBagConstraints);

        contatoLabel42.setText("Pessoa Cedente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 7, 0, 0);
        pnlMain.add(contatoLabel42, gridBagConstraints);

        contatoLabel44.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 7, 0, 0);
        pnlMain.add(contatoLabel44, gridBagConstraints);

        // The cedente search panel spans five columns under its label. liberarPessoa enables or
        // clears it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        // Added after pnlPessoaCedente is built, so its own initial state is in place before
        // liberarPessoa first runs from initCombo.
        pnlMain.add(pnlPessoaCedente, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMain.add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMain.add(txtPerApuCred, gridBagConstraints);

        add(pnlMain);
    }

    /**
     * Current-period usage fields feed only the last step, calcularSaldoCredFim. The same is true
     * of txtValorCredDescEfd, txtValorCredTrans, txtValorCredDcompEfd and txtValorCredPerEfd.
     */
    private void txtValorCredOutFocusLost(FocusEvent evt) {
        calcularSaldoCredFim();
    }

    /**
     * Credit found and extemporaneous credit feed the first step, which then runs the whole chain.
     */
    private void txtValorCredExtApuFocusLost(FocusEvent evt) {
        calcularValorTotalCredApu();
    }

    /**
     * Empty because the field is unfocusable and computed.
     */
    private void txtValorTotalCredApuFocusLost(FocusEvent evt) {
    }

    /**
     * Prior-period usage fields start at the middle step, which then recomputes the final balance.
     */
    private void txtValorCredDescPaAntFocusLost(FocusEvent evt) {
        calcularSaldoCredDispEfd();
    }

    private void txtValorCredPerPaAntFocusLost(FocusEvent evt) {
        calcularSaldoCredDispEfd();
    }

    private void txtValorCredDescEfdFocusLost(FocusEvent evt) {
        calcularSaldoCredFim();
    }

    private void txtValorCredTransFocusLost(FocusEvent evt) {
        calcularSaldoCredFim();
    }

    private void txtValorCredDcompEfdFocusLost(FocusEvent evt) {
        calcularSaldoCredFim();
    }

    private void txtValorCredDcompEfdActionPerformed(ActionEvent evt) {
    }

    private void txtValorCredPerEfdFocusLost(FocusEvent evt) {
        calcularSaldoCredFim();
    }

    private void txtSaldoCredDispEfdFocusLost(FocusEvent evt) {
    }

    private void txtValorCreditoApuradoFocusLost(FocusEvent evt) {
        calcularValorTotalCredApu();
    }

    private void txtSaldoCredFimFocusLost(FocusEvent evt) {
    }

    private void txtValorCredDcompPaAntFocusLost(FocusEvent evt) {
        calcularSaldoCredDispEfd();
    }

    /**
     * Re-applies the rule that links the origin choice to the cedente panel.
     */
    private void cmbOrigemCreditoFocusLost(FocusEvent evt) {
        liberarPessoa();
    }

    /**
     * First step of the chain. Example: extemporaneous 200 plus credit found 1000 gives a total of
     * 1200. It then calls calcularSaldoCredDispEfd so both later balances follow the new total.
     */
    private void calcularValorTotalCredApu() {
        Double valorCredExtApu = txtValorCredExtApu.getDouble();
        Double valorCreditoApurado = txtValorCreditoApurado.getDouble();
        Double valorTotalCredApu = valorCredExtApu + valorCreditoApurado;
        txtValorTotalCredApu.setDouble(valorTotalCredApu);
        calcularSaldoCredDispEfd();
    }

    /**
     * Middle step. It reads the total from its field rather than recomputing it. Example: 1200 −
     * 100 (discount) − 50 (request) − 50 (declaration) = 1000. Nothing stops the result from going
     * negative. It ends by calling calcularSaldoCredFim.
     */
    private void calcularSaldoCredDispEfd() {
        Double valorTotalCredApu = txtValorTotalCredApu.getDouble();
        Double valorCredDescPaAnt = txtValorCredDescPaAnt.getDouble();
        Double valorCredPerPaAnt = txtValorCredPerPaAnt.getDouble();
        Double valorCredDcompPaAnt = txtValorCredDcompPaAnt.getDouble();
        Double saldoCredDispEfd = valorTotalCredApu - valorCredDescPaAnt - valorCredPerPaAnt - valorCredDcompPaAnt;
        txtSaldoCredDispEfd.setDouble(saldoCredDispEfd);
        calcularSaldoCredFim();
    }

    /**
     * Last step. Example: 1000 − 300 − 100 − 100 − 200 (transferred) − 50 (other) = 250. Like the
     * other steps, it does not clamp negative results.
     */
    private void calcularSaldoCredFim() {
        Double saldoCredDispEfd = txtSaldoCredDispEfd.getDouble();
        Double valorCredDescEfd = txtValorCredDescEfd.getDouble();
        Double valorCredPerEfd = txtValorCredPerEfd.getDouble();
        Double valorCredDcompEfd = txtValorCredDcompEfd.getDouble();
        Double valorCredTrans = txtValorCredTrans.getDouble();
        Double valorCredOut = txtValorCredOut.getDouble();
        Double valdoCredFim = saldoCredDispEfd - valorCredDescEfd - valorCredPerEfd - valorCredDcompEfd - valorCredTrans - valorCredOut;
        txtSaldoCredFim.setDouble(valdoCredFim);
    }

    /**
     * Copies the stored record into the widgets, doing nothing when currentObject is null. The
     * derived amounts are shown as stored, not recomputed, so they change only when the user
     * leaves an input field afterwards.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {

            SpedPisCofinsControleCreditoCofins vo = (SpedPisCofinsControleCreditoCofins) currentObject;
            // The identifier field is filled only when the record has one. Otherwise it is
            // emptied.
            if (ToolMethods.isNotNull(vo.getIdentificador())) {
                // Otherwise the field is emptied so an identifier from a previously shown record
                // does not linger.
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.setText("");
            }
            txtPerApuCred.setPeriod(vo.getPeriodoApuracaoCredito());
            // The record stores the origin as a raw value. EnumIndicadorOrigemCredito.get turns it
            // back into the constant the combo holds.
            cmbOrigemCredito.setSelectedItem(EnumIndicadorOrigemCredito.get(vo.getOrigemCredito()));
            // The person is loaded into the search panel even for origins other than transferred
            // credit. The liberarPessoa call at the end then clears it in that case.
            pnlPessoaCedente.setCurrentObject(vo.getPessoaSuc());
            pnlPessoaCedente.currentObjectToScreen();
            cmbModeloSpedPisConfisCodTipoCredito1.setSelectedItem(vo.getCodigoCredito());
            txtValorCreditoApurado.setDouble(vo.getValorCreditoApurado());
            txtValorCredExtApu.setDouble(vo.getValorCredExtApu());
            txtValorCredDescPaAnt.setDouble(vo.getValorCredDescPaAnt());
            txtValorTotalCredApu.setDouble(vo.getValorTotalCredApu());
            txtValorCredPerPaAnt.setDouble(vo.getValorCredPerPaAnt());
            // The prior-period declaration field is paired with the record's saldoCredDcompPaAnt
            // property, and screenToCurrentObject writes it back through the matching setter.
            txtValorCredDcompPaAnt.setDouble(vo.getSaldoCredDcompPaAnt());
            txtSaldoCredDispEfd.setDouble(vo.getSaldoCredDispEfd());
            txtValorCredDescEfd.setDouble(vo.getValorCredDescEfd());
            txtValorCredPerEfd.setDouble(vo.getValorCredPerEfd());
            txtValorCredDcompEfd.setDouble(vo.getValorCredDcompEfd());
            txtValorCredTrans.setDouble(vo.getValorCredTrans());
            txtValorCredOut.setDouble(vo.getValorCredOut());
            txtSaldoCredFim.setDouble(vo.getSaldoCredFim());
            // Runs last so the cedente panel's enabled state matches the origin just loaded,
            // clearing any person loaded above when the origin is not transferred credit.
            liberarPessoa();
        }
    }

    /**
     * Builds a new record on every call instead of changing the loaded one, so only the values set
     * below travel with currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        SpedPisCofinsControleCreditoCofins vo = new SpedPisCofinsControleCreditoCofins();
        // The identifier is kept only when it is present and above zero. An empty or zero field
        // leaves it unset on the new record.
        if (!ToolMethods.isNull(txtIdentificador.getLong()) && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The period widget's initial date becomes the record's period.
        vo.setPeriodoApuracaoCredito(txtPerApuCred.getInitialDate());
        // The selection may be null. The origin value is copied only when a constant is selected,
        // and isValidBeforeSave then rejects a missing origin.
        EnumIndicadorOrigemCredito or = (EnumIndicadorOrigemCredito) cmbOrigemCredito.getSelectedItem();
        if (!ToolMethods.isNull(or)) {
            vo.setOrigemCredito(or.getValue());
        }
        // The cedente person is attached only for transferred credit. For any other origin the
        // record carries no person, even if the panel still held one.
        if (isEquals(or, EnumIndicadorOrigemCredito.CREDITO_TRANSFERIDO_02)) {
            vo.setPessoaSuc((Pessoa) pnlPessoaCedente.getCurrentObject());
        }
        // Whatever the type combo holds, including null, goes straight to the record.
        // isValidBeforeSave rejects a null code.
        SpedPisCofinsTabCodigoTipoCredito cod = (SpedPisCofinsTabCodigoTipoCredito) cmbModeloSpedPisConfisCodTipoCredito1.getSelectedItem();
        vo.setCodigoCredito(cod);
        vo.setValorCreditoApurado(txtValorCreditoApurado.getDouble());
        vo.setValorCredExtApu(txtValorCredExtApu.getDouble());
        // Derived amounts are saved from their fields as displayed, without being recomputed here.
        vo.setValorTotalCredApu(txtValorTotalCredApu.getDouble());
        vo.setValorCredDescPaAnt(txtValorCredDescPaAnt.getDouble());
        vo.setValorCredPerPaAnt(txtValorCredPerPaAnt.getDouble());
        vo.setSaldoCredDcompPaAnt(txtValorCredDcompPaAnt.getDouble());
        vo.setSaldoCredDispEfd(txtSaldoCredDispEfd.getDouble());
        vo.setValorCredDescEfd(txtValorCredDescEfd.getDouble());
        vo.setValorCredPerEfd(txtValorCredPerEfd.getDouble());
        vo.setValorCredDcompEfd(txtValorCredDcompEfd.getDouble());
        vo.setValorCredTrans(txtValorCredTrans.getDouble());
        vo.setValorCredOut(txtValorCredOut.getDouble());
        vo.setSaldoCredFim(txtSaldoCredFim.getDouble());
        // Requires spedPisCofinsFrame to be set. This is where the record is tied to the parent's
        // current SpedPisCofins.
        vo.setSpedPisCofins((SpedPisCofins) getSpedPisCofinsFrame().getCurrentObject());
        currentObject = vo;
    }

    /**
     * This panel has no data-access object of its own.
     */
    @Override
    public BaseDAO getDAO() {
        return null;
    }

    /**
     * No focus target is chosen when the panel opens.
     */
    @Override
    public void getFirstFocus() {
    }

    /**
     * Confirm and delete are left to whatever owns this panel.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Loads the type combo from the credit-type service obtained from the Spring context, and
     * fills the origin combo with every enum constant. A DefaultComboBoxModel built from a
     * non-empty array selects its first item, and liberarPessoa then sets the cedente panel for
     * that default origin.
     */
    private void initCombo() {
        ServiceSpedPisCofinsTabCodigoTipoCreditoImpl service = Context.get(ServiceSpedPisCofinsTabCodigoTipoCreditoImpl.class);
        // Raw List: the items go into the model as plain Objects and are cast back to
        // SpedPisCofinsTabCodigoTipoCredito in screenToCurrentObject.
        List listTipoCredito = service.findAll();
        cmbModeloSpedPisConfisCodTipoCredito1.setModel(new DefaultComboBoxModel<>(listTipoCredito.toArray()));
        cmbOrigemCredito.setModel(new DefaultComboBoxModel<>(EnumIndicadorOrigemCredito.values()));
        liberarPessoa();
    }

    /**
     * Checks currentObject, not the widgets, so screenToCurrentObject must run first. Checks run
     * in a fixed order (period, origin, cedente for transferred credit, type code). The first
     * failure moves focus to its widget, shows a message and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {

        SpedPisCofinsControleCreditoCofins vo = (SpedPisCofinsControleCreditoCofins) currentObject;
        if (ToolMethods.isNull(vo.getPeriodoApuracaoCredito())) {
            txtPerApuCred.requestFocus();
            showInfo("Período é Obrigatório.");
            return false;
        }
        if (ToolMethods.isNull(vo.getOrigemCredito())) {
            cmbOrigemCredito.requestFocus();
            showInfo("Origem Credito é Obrigatório.");
            return false;
        }
        // The stored origin is a raw value, so it is compared with the constant's value field
        // rather than with the constant.
        if (isEquals(vo.getOrigemCredito(), EnumIndicadorOrigemCredito.CREDITO_TRANSFERIDO_02.value)) {
            // The null check comes first, so a missing person fails before getComplemento is
            // called. The person must also have JURIDICA as the complement's person type.
            if (ToolMethods.isNull(vo.getPessoaSuc()) || !isEquals(vo.getPessoaSuc().getComplemento().getTipoPessoa(), EnumConstTipoPessoaComplementar.JURIDICA.getEnumId())) {
                pnlPessoaCedente.requestFocus();
                showInfo("Quando Origem de Credito for 'Crédito transferido por pessoa jurídica', é obrigado informar a pessoa e esta de ser Juridica!");
                return false;
            }
        }
        // Checked last, so a missing type code is reported only once the earlier rules pass.
        if (ToolMethods.isNull(vo.getCodigoCredito())) {
            cmbModeloSpedPisConfisCodTipoCredito1.requestFocus();
            showInfo("Código do Tipo do Credito é Obrigatório.");
            return false;
        }
        return true;
    }

    /**
     * Enables the cedente panel only while CREDITO_TRANSFERIDO_02 is selected. Any other selection
     * disables it and clears it, so a chosen person is thrown away as soon as the origin moves off
     * transferred credit and focus leaves the combo.
     */
    private void liberarPessoa() {
        EnumIndicadorOrigemCredito or = (EnumIndicadorOrigemCredito) cmbOrigemCredito.getSelectedItem();
        if (isEquals(or, EnumIndicadorOrigemCredito.CREDITO_TRANSFERIDO_02)) {
            pnlPessoaCedente.setEnabled(true);
        } else {
            pnlPessoaCedente.setEnabled(false);
            pnlPessoaCedente.clear();
        }
    }

}
