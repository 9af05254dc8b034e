/*
 * Swing report panel that collects the filters for a listing of invoice validity, checks them, and
 * exports the report when the surrounding print panel asks for it. The constructor builds the
 * widgets and sets their defaults. afterShow loads every TipoMovimento into the combo box and
 * refuses to open the screen when none can be loaded. As a PrintReportListener, the panel answers
 * isValidBeforePrint with the filter checks and then, in print, turns the widget values into named
 * report parameters. The "Próprias" or "Terceiros" radio picks which of two compiled report files
 * receives those parameters. The partner filter is optional: the checkbox shows or hides the id
 * range panel and decides whether the id bounds are sent or left null.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemValidadeNotasFiscaisFrame extends JPanel implements PrintReportListener, AfterShow {

    /**
     * Used by every catch block here to record the failing exception before a short dialog is
     * shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The order matters: initComponents creates every field, and each later step dereferences
     * them. The other init steps then overwrite the designer defaults, so none of them may run
     * before it.
     */
    public ListagemValidadeNotasFiscaisFrame() {
        initComponents();
        initPropriets();
        initPanels();
        initFields();
        setInitPessoa();
    }

    /**
     * Builds and lays out every widget. The outer grid stacks the groups in one column, and the
     * grid rows differ from the order of creation: date range at row 0, movement type at 1,
     * invoice type at 2, partner checkbox at 3, partner range at 4, report footer at 5 and the
     * print panel at 6.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        buttonGroupTipoNotas = new ContatoButtonGroup();
        buttonGroupTipoMovimento = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlPessoa = new ContatoPanel();
        pessoa1 = new JLabel();
        pessoa3 = new ContatoLabel();
        txtIdPessoaInicial = new ContatoLongTextField();
        txtPessoa = new ContatoTextField();
        btnPessoaInicial = new ContatoButton();
        pessoa2 = new JLabel();
        pessoa4 = new ContatoLabel();
        txtIdPessoaFinal = new ContatoLongTextField();
        txtNomePessoaFinal = new ContatoTextField();
        btnPessoaFinal = new ContatoButton();
        pnlFiltrarPessoa = new ContatoPanel();
        chkParceiro = new ContatoCheckBox();
        pnlTipoMovimento = new ContatoPanel();
        cmbTipoMovimento = new ContatoComboBox();
        pnlTipoNota = new ContatoPanel();
        rdbPropria = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        // The date panel has a fixed 240x70 size, so its labels and fields sit in a two-by-two
        // grid: labels on row 0, fields on row 1, and the final column pushed 20 pixels right.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new Dimension(240, 70));
        pnlData.setPreferredSize(new Dimension(240, 70));

        contatoLabel1.setText("Inicial");
        pnlData.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        // The partner panel is a four-row grid. Rows 0 and 2 hold the captions, and rows 1 and 3
        // hold the id field, the name field and the search button for the initial and final
        // bounds.
        pnlPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlPessoa.setMinimumSize(new Dimension(460, 100));
        pnlPessoa.setPreferredSize(new Dimension(460, 100));

        pessoa1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPessoa.add(pessoa1, gridBagConstraints);

        pessoa3.setText("Nome / Razão Social");
        pessoa3.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPessoa.add(pessoa3, gridBagConstraints);

        txtIdPessoaInicial.setToolTipText("Identificador da Pessoa");
        // Reacts to focus loss rather than to every keystroke, so a lookup runs once after the
        // user finishes typing an id.
        txtIdPessoaInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdPessoaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlPessoa.add(txtIdPessoaInicial, gridBagConstraints);

        txtPessoa.setToolTipText("Nome/ Razão Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPessoa.add(txtPessoa, gridBagConstraints);

        btnPessoaInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPessoaInicial.setText("Pesquisar");
        btnPessoaInicial.setMinimumSize(new Dimension(109, 20));
        btnPessoaInicial.setPreferredSize(new Dimension(110, 20));
        // The search button calls the shared lookup without an id, unlike the focus handler, which
        // passes the typed value.
        btnPessoaInicial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPessoaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPessoa.add(btnPessoaInicial, gridBagConstraints);

        pessoa2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPessoa.add(pessoa2, gridBagConstraints);

        pessoa4.setText("Nome / Razão Social");
        pessoa4.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPessoa.add(pessoa4, gridBagConstraints);

        txtIdPessoaFinal.setToolTipText("Identificador da Pessoa");
        txtIdPessoaFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdPessoaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlPessoa.add(txtIdPessoaFinal, gridBagConstraints);

        txtNomePessoaFinal.setToolTipText("Nome/ Razão Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPessoa.add(txtNomePessoaFinal, gridBagConstraints);

        btnPessoaFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPessoaFinal.setText("Pesquisar");
        btnPessoaFinal.setMinimumSize(new Dimension(109, 20));
        btnPessoaFinal.setPreferredSize(new Dimension(110, 20));
        btnPessoaFinal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPessoaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPessoa.add(btnPessoaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlPessoa, gridBagConstraints);

        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPessoa.setMinimumSize(new Dimension(200, 30));
        pnlFiltrarPessoa.setPreferredSize(new Dimension(290, 30));

        chkParceiro.setText("Filtrar Pessoa Fornecedor/Cliente");
        // Toggling the checkbox is the only event handler that changes the visibility of the
        // partner range panel after construction.
        chkParceiro.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkParceiroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarPessoa.add(chkParceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarPessoa, gridBagConstraints);

        pnlTipoMovimento.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Movimento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoMovimento.setMinimumSize(new Dimension(150, 60));
        pnlTipoMovimento.setPreferredSize(new Dimension(290, 60));

        // These designer placeholder strings are not TipoMovimento objects. afterShow replaces
        // this model with loaded entities, and getTipoMovimento casts the selection back to that
        // type.
        cmbTipoMovimento.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlTipoMovimento.add(cmbTipoMovimento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoMovimento, gridBagConstraints);

        pnlTipoNota.setBorder(BorderFactory.createTitledBorder(null, "Selecione o Tipo de Nota Fiscal", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoNota.setMinimumSize(new Dimension(290, 30));
        pnlTipoNota.setPreferredSize(new Dimension(290, 50));

        // The group makes the two invoice-type radios mutually exclusive, so getReport can decide
        // with a single isSelected test.
        buttonGroupTipoNotas.add(rdbPropria);
        rdbPropria.setText(" Próprias");
        pnlTipoNota.add(rdbPropria, new GridBagConstraints());

        buttonGroupTipoNotas.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 35, 0, 0);
        pnlTipoNota.add(rdbTerceiros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only this cell has a vertical weight, so the print panel takes all extra height and the
        // filter groups stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * Leaving the id field looks up a typed value immediately, so the name beside it reflects
     * that id before printing; an empty field is not looked up.
     */
    private void txtIdPessoaInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdPessoaInicialFocusLost
        if (txtIdPessoaInicial.getLong() != null) {
            findPessoaInicial(txtIdPessoaInicial.getLong());
        }
    }

    private void btnPessoaInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPessoaInicialActionPerformed
        // Passes null instead of the typed id. How a lookup without an identifier is resolved is
        // left to PessoaUtilities.findPessoaSemValidar.
        findPessoaInicial(null);
    }

    private void txtIdPessoaFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdPessoaFinalFocusLost
        // Same rule as the initial bound: an empty final-id field is not looked up, so leaving it
        // blank keeps the current name text.
        if (txtIdPessoaFinal.getLong() != null) {
            findPessoaFinal(txtIdPessoaFinal.getLong());
        }
    }

    private void btnPessoaFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPessoaFinalActionPerformed
        findPessoaFinal(null);
    }

    private void chkParceiroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkParceiroActionPerformed
        enableDisablePessoa();
    }

    /**
     * Preselects own invoices, so getReport has a defined choice before the user touches the
     * radios.
     */
    private void initFields() {
        rdbPropria.setSelected(true);
    }

    /**
     * Sets the partner panel's visibility from the checkbox state. Each child is switched along
     * with the panel itself. When the box is cleared, the panel disappears, but the ids typed into
     * it stay. print then ignores them, because it sends null bounds while the box is off.
     */
    private void enableDisablePessoa() {
        if (!chkParceiro.isSelected()) {
            txtIdPessoaInicial.setVisible(false);
            txtIdPessoaFinal.setVisible(false);
            txtPessoa.setVisible(false);
            txtNomePessoaFinal.setVisible(false);
            btnPessoaInicial.setVisible(false);
            btnPessoaFinal.setVisible(false);
            pessoa1.setVisible(false);
            pessoa2.setVisible(false);
            pessoa3.setVisible(false);
            pessoa4.setVisible(false);

            pnlPessoa.setVisible(false);
        } else {
            txtIdPessoaInicial.setVisible(true);
            txtIdPessoaFinal.setVisible(true);
            txtPessoa.setVisible(true);
            txtNomePessoaFinal.setVisible(true);
            btnPessoaInicial.setVisible(true);
            btnPessoaFinal.setVisible(true);
            pessoa1.setVisible(true);
            pessoa2.setVisible(true);
            pessoa3.setVisible(true);
            pessoa4.setVisible(true);

            pnlPessoa.setVisible(true);
        }
    }

    /**
     * Looks up one partner for the final bound. When a Pessoa is found, both its id and its name
     * are written back. A null result or a service failure only replaces the name text with
     * "Pessoa inexistente!"; the id field keeps whatever was typed.
     */
    private void findPessoaFinal(Long identificador) {
        try {
            Pessoa vo = PessoaUtilities.findPessoaSemValidar(identificador);
            if (vo != null) {
                pessoaFinalScreanToCurrent(vo);
            } else {
                txtNomePessoaFinal.setText("Pessoa inexistente!");
            }
        } catch (ExceptionService ex) {
            // The name field is marked before the dialog appears, so after a failed lookup it
            // never keeps the name of an earlier partner.
            txtNomePessoaFinal.setText("Pessoa inexistente!");
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar pessoa");
        }
    }

    /**
     * Twin of findPessoaFinal for the initial bound, writing to txtIdPessoaInicial and txtPessoa.
     * It differs only in the error text shown when the service throws.
     */
    private void findPessoaInicial(Long indentificador) {
        try {
            Pessoa vo = PessoaUtilities.findPessoaSemValidar(indentificador);
            if (vo != null) {
                pessoaInicialScreanToCurrent(vo);
            } else {
                txtPessoa.setText("Pessoa inexistente!");
            }
        } catch (ExceptionService ex) {
            txtPessoa.setText("Pessoa inexistente!");
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar pessoa!");
        }
    }

    /**
     * Copies the found partner's identifier back into the id field as well. This normalises the
     * field to the stored identifier, which isValidBeforePrint later compares against the final
     * bound.
     */
    private void pessoaInicialScreanToCurrent(Pessoa pessoaInicial) {
        txtIdPessoaInicial.setLong(pessoaInicial.getIdentificador());
        txtPessoa.setText(pessoaInicial.getNome());
    }

    private void pessoaFinalScreanToCurrent(Pessoa pessoaFinal) {
        txtIdPessoaFinal.setLong(pessoaFinal.getIdentificador());
        txtNomePessoaFinal.setText(pessoaFinal.getNome());
    }

    /**
     * Builds the parameter map the report query reads and exports it through RelatorioService,
     * passing on the output mode received from the print panel. Ids are narrowed to int before
     * being stored, and the dates are passed as the fields' Date values. Only ExceptionService is
     * caught and reported; other runtime failures propagate to the caller.
     */
    @Override
    public void print(String string, int i) {
        try {
            HashMap parametros = new HashMap();

            TipoMovimento tipoMov = getTipoMovimento();

            // getTipoMovimento must return a non-null entity with an identifier here.
            // isValidBeforePrint rejects a null selection before printing.
            parametros.put("ID_TIPO_MOVIMENTO", tipoMov.getIdentificador().intValue());
            parametros.put("TIPO_MOVIMENTO", tipoMov.getDescricao());
            parametros.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            parametros.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // With the checkbox on, both ids are unboxed, which relies on isValidBeforePrint
            // having rejected empty ids. With it off, both bounds are null, and the unused values
            // left in the fields are not sent.
            parametros.put("PESSOA_INICIAL", chkParceiro.isSelected() ? txtIdPessoaInicial.getLong().intValue() : null);
            parametros.put("PESSOA_FINAL", chkParceiro.isSelected() ? txtIdPessoaFinal.getLong().intValue() : null);
            // The checkbox state is also sent as a numeric flag taken from isSelectedFlag. The
            // query can therefore switch the partner filter on or off without testing the null
            // bounds.
            parametros.put("FILTRAR_PESSOA", chkParceiro.isSelectedFlag().intValue());

            // getReport is evaluated at print time, so the radio selection at the moment of
            // printing picks the report file.
            RelatorioService.exportSQL(getReport(), parametros, i);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Runs the filter checks in a fixed order and stops at the first failure. Each failure shows a
     * message, moves focus to the offending field and returns false. The partner checks apply only
     * while the checkbox is on.
     */
    @Override
    public boolean isValidBeforePrint(String string) {
        if (chkParceiro.isSelected()) {
            if (txtIdPessoaInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Parceiro Inicial.");
                txtIdPessoaInicial.requestFocus();
                return false;
            }
            if (txtIdPessoaFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Perceiro Final.");
                txtIdPessoaFinal.requestFocus();
                return false;
            }
            // Equal bounds pass. For example, initial 10 and final 10 selects one partner, while
            // initial 10 and final 5 is rejected. With the default final id of 9999999, any
            // initial id up to that value passes.
            if (txtIdPessoaInicial.getLong() > txtIdPessoaFinal.getLong()) {
                DialogsHelper.showError("Parceiro Inicial não pode ser maior que o Parceiro Final.");
                txtIdPessoaInicial.requestFocus();
                return false;
            }
        }

        if (!rdbPropria.isSelected() && !rdbTerceiros.isSelected()) {
            DialogsHelper.showError("Selecione o Tipo de Nota Fiscal (Própria/Terceiros)");
            rdbPropria.requestFocus();
            return false;
        }

        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }

        // before is strict, so a one-day range passes. Initial 10 March with final 10 March is
        // accepted; initial 10 March with final 9 March is rejected.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial não pode ser maior que Data Final");
            txtDataInicial.requestFocus();
            return false;
        }
        // Checked last because the combo only holds entities after afterShow has loaded them.
        if (getTipoMovimento() == null) {
            DialogsHelper.showError("Selecione um Tipo de Movimento");
            cmbTipoMovimento.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Registers this panel with the print panel so that its print and isValidBeforePrint callbacks
     * are the ones used.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Both report names share the folder returned by CoreReportUtil.getNewPathListagens. Any state
     * other than "Próprias" selected, including neither radio selected, falls through to the
     * third-party report.
     */
    private String getReport() {
        if (rdbPropria.isSelected()) {
            return CoreReportUtil.getNewPathListagens() + "LISTAGEM_VALIDADE_NOTAS_FISCAIS_PROPRIAS.jasper";
        }
        return CoreReportUtil.getNewPathListagens() + "LISTAGEM_VALIDADE_NOTAS_FISCAIS_TERCEIROS.jasper";
    }

    /**
     * Starts with the partner range hidden, matching what enableDisablePessoa sets for an
     * unchecked box.
     */
    private void initPanels() {
        pnlPessoa.setVisible(false);
    }

    /**
     * Presets the final id to 9999999, so only the initial bound needs typing for an open-ended
     * range. Both name fields are disabled, so only the lookups write names into them; the user
     * cannot edit them.
     */
    private void setInitPessoa() {
        txtIdPessoaFinal.setLong(9999999l);
        txtNomePessoaFinal.setText("Pessoa inexistente.");
        txtPessoa.setText("Pessoa inexistente.");
        txtNomePessoaFinal.setEnabled(false);
        txtPessoa.setEnabled(false);
    }

    /**
     * Casts the current selection. A null selection yields null, which is the case
     * isValidBeforePrint tests for.
     */
    private TipoMovimento getTipoMovimento() {
        return (TipoMovimento) cmbTipoMovimento.getSelectedItem();
    }

    /**
     * Loads every TipoMovimento through the generic Service finder and installs them as the combo
     * model. A service failure, a null result and an empty list all throw FrameDependenceException
     * with the same message, so the screen can only be used once at least one movement type
     * exists.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        String msgTipoMovimento = "Primeiro cadastre Tipos de Movimento";
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoMovimentoDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException(msgTipoMovimento);
        }
        if ((lista != null) && (!lista.isEmpty())) {
            // The model is built from an array copy of the loaded collection, so the combo holds
            // the entities themselves and getTipoMovimento can cast them.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbTipoMovimento.setModel(model);
        } else {
            throw new FrameDependenceException(msgTipoMovimento);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnPessoaFinal;
    private contato.swing.ContatoButton btnPessoaInicial;
    private contato.swing.ContatoButtonGroup buttonGroupTipoMovimento;
    private contato.swing.ContatoButtonGroup buttonGroupTipoNotas;
    /**
     * Controls whether the partner filter applies. It drives panel visibility, the partner checks
     * in validation, and whether id bounds or nulls go into the report parameters.
     */
    private contato.swing.ContatoCheckBox chkParceiro;
    /**
     * Holds the TipoMovimento entities set in afterShow. Its selection supplies both the id and
     * the description sent to the report.
     */
    private contato.swing.ContatoComboBox cmbTipoMovimento;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private javax.swing.JLabel pessoa1;
    private javax.swing.JLabel pessoa2;
    private contato.swing.ContatoLabel pessoa3;
    private contato.swing.ContatoLabel pessoa4;
    private contato.swing.ContatoPanel pnlData;
    private contato.swing.ContatoPanel pnlFiltrarPessoa;
    private contato.swing.ContatoPanel pnlPessoa;
    private contato.swing.ContatoPanel pnlTipoMovimento;
    private contato.swing.ContatoPanel pnlTipoNota;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    /**
     * Together with rdbTerceiros, this radio selects which of the two report files getReport
     * returns.
     */
    private contato.swing.ContatoRadioButton rdbPropria;
    private contato.swing.ContatoRadioButton rdbTerceiros;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    /**
     * The upper bound of the partner range, preset to 9999999 in setInitPessoa and compared
     * against the initial id during validation.
     */
    private contato.swing.ContatoLongTextField txtIdPessoaFinal;
    private contato.swing.ContatoLongTextField txtIdPessoaInicial;
    private contato.swing.ContatoTextField txtNomePessoaFinal;
    private contato.swing.ContatoTextField txtPessoa;
    // End of variables declaration//GEN-END:variables
}
