/*
 * Collects the parameters for a SPED FCONT file in a Swing panel and hands them to a service that
 * writes the file in a background task. The constructor builds the widgets, preloads the signer
 * table with the accounting firm's contador, clears the three combos, selects Original and Anual,
 * routes every button and mode radio to this panel's actionPerformed, and then applies the
 * visibility those selections imply. When Gerar Arquivo is pressed, actionPerformed first asks the
 * service about referential chart-of-account problems. Only after that does it call
 * btnGerarArquivoActionPerformed, which validates the fields one by one, stops at the first
 * failure with a dialog, and packs the values into a CoreRequestContext. gerarArquivo then runs
 * the service's "gerarArquivoSped" operation through a MentorRunnable registered with the main
 * frame, and reports success or the exception message in a dialog. afterShow refuses to open the
 * screen while the logged company has no Junta Comercial registration.
 */
package mentor.gui.frame.contabilidadefinanceira.fcont.arquivofcont;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.AssinanteArqSpedColumnModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.AssinanteArqSpedTableModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.vo.AssinanteArqSped;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

/**
 * Acts both as the screen and as the single ActionListener for its own buttons and radios, telling
 * events apart by their source in actionPerformed. It also implements AfterShow so the framework
 * can run a dependency check once the panel is displayed.
 */
public class GeracaoArquivoSpedFcontFrame extends JPanel implements AfterShow, ActionListener {

    private static final TLogger logger = TLogger.get(GeracaoArquivoSpedFcontFrame.class);
    /**
     * Codes for the special-situation radios, sent to the service under "situacao". When none of
     * the four radios is selected, -1 is sent instead, so the situation is optional.
     */
    public static int CISAO = 1;
    public static int FUSAO = 2;
    public static int INCORPORACAO = 3;
    public static int ENCERRAMENTO = 4;
    /**
     * Request context built by the last generation that passed validation. It is replaced on every
     * run and handed to gerarArquivo, whose parameter of the same name shadows this field inside
     * the runnable.
     */
    private CoreRequestContext r;

    /**
     * The call order matters. initComponents creates every field the other steps use.
     * initTblAssinantes swaps in the real table model. initRadios must select Anual and Original
     * before habilitarDesablitarDatas and exibirNrReciboAnterior apply visibility. Those two calls
     * are needed because setSelected does not fire an ActionEvent, so the listeners wired in
     * initEvents never see the default selections.
     */
    public GeracaoArquivoSpedFcontFrame() {
        initComponents();
        initProperties();
        // Replaces the placeholder four-column model that initComponents puts on the table, and
        // adds the contador row.
        initTblAssinantes();
        initCombos();
        initRadios();
        initEvents();
        habilitarDesablitarDatas();
        exibirNrReciboAnterior(false);
    }

    /**
     * Appends an empty signer row for the user to fill in the table. validarAssinantes later
     * demands exactly two rows, so with the preloaded contador one added row is normally enough.
     */
    private void btnAdicionarAssinanteActionPerformed() {
        tblAssinantes.addRow(new AssinanteArqSped());
    }

    /**
     * Validates the screen in a fixed order: escrituração type, period indicator, taxation form,
     * PJ qualification, special situation, signers, dates and results, and finally the output
     * directory. Each failure shows an error, sometimes moves focus, and returns without touching
     * the request. Because the directory is checked last, a missing path is only reported after
     * everything else passes. Only then is the request context filled and passed to gerarArquivo.
     */
    private void btnGerarArquivoActionPerformed() {
        Integer situacao = null;
        String pathArquivo = txtArquivo.getText();
        List assinantes = tblAssinantes.getObjects();
        // -1 is only a starting value; every path that leaves it unchanged returns before the
        // request is built, so the service only ever receives 0 or 1.
        int tipoEscrituracao = -1;
        // 0 marks an original filing and 1 a rectifying one.
        if (rdbOriginal.isSelected()) {
            tipoEscrituracao = 0;
        } else if (rdbRetificadora.isSelected()) {
            tipoEscrituracao = 1;
            // A rectifying filing needs the receipt number of the filing it replaces. A null text
            // or one made only of spaces counts as empty.
            if (txtNrReciboAnterior.getText() == null || txtNrReciboAnterior.getText().trim().length() == 0) {
                DialogsHelper.showError("Informe o Nr da Escrituração Anterior a ser retificada.");
                txtNrReciboAnterior.requestFocus();
                return;
            }
        } else {
            DialogsHelper.showError("Informe o Tipo de Escrituração");
            rdbOriginal.requestFocus();
            return;
        }

        // The selected index is sent unchanged. The combo entries are listed so that each index
        // equals the code at the start of its label, for example index 2 is "2 - Resultante de
        // Cisão/Fusão...". initCombos starts this combo at -1, so the user has to pick an entry.
        int ind = cmbIndicador.getSelectedIndex();
        if (ind < 0) {
            DialogsHelper.showError("Informe o indicador do Início de Período.");
            return;
        }

        // Anything other than Anual counts as quarterly, so "T" is sent whenever the Anual radio
        // is not selected.
        String formaApuracao;
        if (rdbAnual.isSelected()) {
            formaApuracao = "A";
        } else {
            formaApuracao = "T";
        }

        // Turns the zero-based combo index into the one-based code at the start of each entry. For
        // example, index 2, "3 - Real Presumido(Trimestral)", becomes 3. An index of -1 (nothing
        // chosen) falls to the error branch.
        int formaTributacao = cmbFormaTributacao.getSelectedIndex();
        if (formaTributacao == 0) {
            formaTributacao = 1;
        } else if (formaTributacao == 1) {
            formaTributacao = 2;
        } else if (formaTributacao == 2) {
            formaTributacao = 3;
        } else if (formaTributacao == 3) {
            formaTributacao = 4;
        } else {
            DialogsHelper.showError("Informe a Forma de Tributação.");
            cmbFormaTributacao.requestFocus();
            return;
        }
        
        // Maps the combo index to the two-character qualification code printed at the start of
        // each entry: 0 gives "00", 1 gives "10" and 2 gives "20". The entry order in
        // initComponents must stay aligned with this chain.
        int qualificacao = cmbQualificacaoPJ.getSelectedIndex();
        String qualPJ = null;
        if (qualificacao == 0) {
            qualPJ = "00";
        } else if (qualificacao == 1) {
            qualPJ = "10";
        } else if (qualificacao == 2) {
            qualPJ = "20";
        } else {
            DialogsHelper.showError("Informe a Qualificação da Pessoa Jurídica.");
            cmbQualificacaoPJ.requestFocus();
            return;
        }

        // The special situation is optional. With no radio selected the value -1 is sent rather
        // than an error being shown.
        if (rdbCisao.isSelected()) {
            situacao = CISAO;
        } else if (rdbFusao.isSelected()) {
            situacao = FUSAO;
        } else if (rdbIncorporacao.isSelected()) {
            situacao = INCORPORACAO;
        } else if (rdbEncerramento.isSelected()) {
            situacao = ENCERRAMENTO;
        } else {
            situacao = -1;
        }

        // validarAssinantes shows its own message, so the caller only needs to stop.
        if (!validarAssinantes(assinantes)) {
            return;
        }

        // Annual mode checks the single date range, the result value and the credit/debit choice.
        // Quarterly mode runs the four quarter validators in order, and short-circuit evaluation
        // stops at the first quarter that fails. A quarter with both dates blank passes, so
        // quarterly mode accepts even four empty quarters.
        if (formaApuracao.equalsIgnoreCase("A")) {
            // validarData already moves focus to the annual start or end field. This requestFocus
            // runs afterwards, so focus always ends on the annual start date.
            if (!validarData(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate())) {
                txtDataInicial.requestFocus();
                return;
            } else if (txtVrResultadoPeriodo.getDouble() == null) {
                DialogsHelper.showError("Informe o valor para o resultado do período");
                return;
            } else if (!rdbCreditoAnual.isSelected() && !rdbDebitoAnual.isSelected()) {
                DialogsHelper.showError("Informe se o resultado do período obteve débito ou crédito");
                return;
            }
        } else {
            if (!validarDadosTrimestre1() || !validarDadosTrimestre2() || !validarDadosTrimestre3()
                    || !validarDadosTrimestre4()) {
                return;
            }
        }

        // The path must contain at least one non-space character. It can only come from
        // btnProcurar, since txtArquivo is not editable.
        if (pathArquivo != null && pathArquivo.trim().length() >= 1) {
            // All ten dates are sent whatever the mode. The service therefore also receives the
            // hidden panel's dates, which may be null or left over from an earlier choice of mode.
            // The attribute keys are the names the service reads, so renaming any of them changes
            // what the service sees.
            r = new CoreRequestContext();
            r.setAttribute("dataInicialAnual", txtDataInicial.getCurrentDate());
            r.setAttribute("dataFinalAnual", txtDataFinal.getCurrentDate());
            r.setAttribute("dataInicial1", txtDataInicial1.getCurrentDate());
            r.setAttribute("dataFinal1", txtDataFinal1.getCurrentDate());
            r.setAttribute("dataInicial2", txtDataInicial2.getCurrentDate());
            r.setAttribute("dataFinal2", txtDataFinal2.getCurrentDate());
            r.setAttribute("dataInicial3", txtDataInicial3.getCurrentDate());
            r.setAttribute("dataFinal3", txtDataFinal3.getCurrentDate());
            r.setAttribute("dataInicial4", txtDataInicial4.getCurrentDate());
            r.setAttribute("dataFinal4", txtDataFinal4.getCurrentDate());
            r.setAttribute("situacao", situacao);
            r.setAttribute("indicadorPeriodo", ind);
            r.setAttribute("assinantes", assinantes);
            r.setAttribute("formaApuracao", formaApuracao);
            r.setAttribute("tipoEscrituracao", tipoEscrituracao);
            r.setAttribute("nrReciboAnterior", txtNrReciboAnterior.getText());
            r.setAttribute("formaTributacao", formaTributacao);
            r.setAttribute("diretorioArquivo", pathArquivo);
            r.setAttribute("qualificacaoPJ", qualPJ);

            // The annual map is built even in quarterly mode. Its flag is "C" only when Crédito is
            // selected; otherwise it is "D", including when neither radio is chosen.
            HashMap resultadoAnualMap = new HashMap<>();
            resultadoAnualMap.put("valorResultadoPeriodoAnual", txtVrResultadoPeriodo.getDouble());
            if (rdbCreditoAnual.isSelected()) {
                resultadoAnualMap.put("debCredResultadoPeriodoAnual", "C");
            } else {
                resultadoAnualMap.put("debCredResultadoPeriodoAnual", "D");
            }
            r.setAttribute("resultadoAnual", resultadoAnualMap);

            // Each quarter gets its value and a "C"/"D" flag under keys numbered 1 to 4. As with
            // the annual map, an unselected or blank quarter is sent with "D" and possibly a null
            // value.
            HashMap resultadoTrimestralMap = new HashMap<>();
            resultadoTrimestralMap.put("valorResultadoPeriodo1", txtVrResultadoPeriodo1.getDouble());
            if (rdbCredito1.isSelected()) {
                resultadoTrimestralMap.put("debCredResultadoPeriodo1", "C");
            } else {
                resultadoTrimestralMap.put("debCredResultadoPeriodo1", "D");
            }
            resultadoTrimestralMap.put("valorResultadoPeriodo2", txtVrResultadoPeriodo2.getDouble());
            if (rdbCredito2.isSelected()) {
                resultadoTrimestralMap.put("debCredResultadoPeriodo2", "C");
            } else {
                resultadoTrimestralMap.put("debCredResultadoPeriodo2", "D");
            }
            resultadoTrimestralMap.put("valorResultadoPeriodo3", txtVrResultadoPeriodo3.getDouble());
            if (rdbCredito3.isSelected()) {
                resultadoTrimestralMap.put("debCredResultadoPeriodo3", "C");
            } else {
                resultadoTrimestralMap.put("debCredResultadoPeriodo3", "D");
            }
            resultadoTrimestralMap.put("valorResultadoPeriodo4", txtVrResultadoPeriodo4.getDouble());
            if (rdbCredito4.isSelected()) {
                resultadoTrimestralMap.put("debCredResultadoPeriodo4", "C");
            } else {
                resultadoTrimestralMap.put("debCredResultadoPeriodo4", "D");
            }

            r.setAttribute("resultadoTrimestral", resultadoTrimestralMap);

            // The company group is read from the logged company at generation time, not when the
            // screen opened.
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());

            // Returns at once; the file is written later by the registered runnable, so nothing
            // after this call can rely on the file existing.
            gerarArquivo(r);
        } else {
            DialogsHelper.showError("Diretório do arquivo é obrigatório!");
            btnProcurar.requestFocus();
        }
    }

    /**
     * Opens a directory-only chooser with no parent component. Only an approved choice overwrites
     * txtArquivo; cancelling keeps the previous path.
     */
    private void btnProcurarActionPerformed() {
        final JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle("Selecione o programa para gerenciamento de emails");
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        final int option = fileChooser.showOpenDialog(null);
        if (option == JFileChooser.APPROVE_OPTION) {
            txtArquivo.setText(fileChooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Deletes whichever rows are selected in the signer table, including the preloaded contador
     * row if it is selected.
     */
    private void btnRemoverAssinanteActionPerformed() {
        tblAssinantes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Creates every widget and places it on the panel's GridBagLayout. The gridy values set the
     * vertical order: forma de apuração at row 0, quarterly dates 1, annual dates 2, escrituração
     * type 3, receipt label and field 4 and 5, indicator 6 and 7, taxation 8 and 9, qualification
     * 10 and 11, special situation 12, quarterly results 13, annual result 14, signer table from
     * 15, directory 23 and the generate button 24.
     */
    private void initComponents() {

        // Each group makes its radios mutually exclusive: situation, escrituração type, apuração
        // form, and one credit/debit pair for the annual result and for each of the four quarters.
        btgSituacao = new ContatoButtonGroup();
        btgIndicador = new ContatoButtonGroup();
        btgEscrituracao = new ContatoButtonGroup();
        btgFormaApuracao = new ContatoButtonGroup();
        btgDebCred = new ContatoButtonGroup();
        btgDebCred1 = new ContatoButtonGroup();
        btgDebCred2 = new ContatoButtonGroup();
        btgDebCred3 = new ContatoButtonGroup();
        btgDebCred4 = new ContatoButtonGroup();
        pnlSituacao = new ContatoPanel();
        rdbCisao = new ContatoRadioButton();
        rdbFusao = new ContatoRadioButton();
        rdbIncorporacao = new ContatoRadioButton();
        rdbEncerramento = new ContatoRadioButton();
        btnGerarArquivo = new ContatoConfirmButton();
        jScrollPane1 = new JScrollPane();
        tblAssinantes = new ContatoTable();
        btnAdicionarAssinante = new ContatoButton();
        btnRemoverAssinante = new ContatoButton();
        pnlDatasAnual = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        btnProcurar = new ContatoSearchButton();
        txtArquivo = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        cmbIndicador = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        cmbQualificacaoPJ = new ContatoComboBox();
        pnlTipoEscrituracao = new ContatoPanel();
        rdbOriginal = new ContatoRadioButton();
        rdbRetificadora = new ContatoRadioButton();
        txtNrReciboAnterior = new ContatoTextField();
        lblNrReciboAnterior = new ContatoLabel();
        pnlFormaApuracao = new ContatoPanel();
        rdbAnual = new ContatoRadioButton();
        rdbTrimestral = new ContatoRadioButton();
        contatoLabel7 = new ContatoLabel();
        cmbFormaTributacao = new ContatoComboBox();
        pnlResultadoPeriodoAnual = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        txtVrResultadoPeriodo = new ContatoDoubleTextField();
        rdbCreditoAnual = new ContatoRadioButton();
        rdbDebitoAnual = new ContatoRadioButton();
        pnlDatasTrimestral = new ContatoPanel();
        pnlDatas2 = new ContatoPanel();
        txtDataInicial3 = new ContatoDateTextField();
        txtDataFinal3 = new ContatoDateTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        pnlDatas1 = new ContatoPanel();
        txtDataInicial1 = new ContatoDateTextField();
        txtDataFinal1 = new ContatoDateTextField();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        pnlDatas3 = new ContatoPanel();
        txtDataInicial4 = new ContatoDateTextField();
        txtDataFinal4 = new ContatoDateTextField();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        pnlDatas4 = new ContatoPanel();
        txtDataInicial2 = new ContatoDateTextField();
        txtDataFinal2 = new ContatoDateTextField();
        contatoLabel14 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        pnlResultadoPeriodoTrimestral = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel16 = new ContatoLabel();
        txtVrResultadoPeriodo2 = new ContatoDoubleTextField();
        rdbCredito2 = new ContatoRadioButton();
        rdbDebito2 = new ContatoRadioButton();
        contatoPanel5 = new ContatoPanel();
        contatoLabel17 = new ContatoLabel();
        txtVrResultadoPeriodo3 = new ContatoDoubleTextField();
        rdbCredito3 = new ContatoRadioButton();
        rdbDebito3 = new ContatoRadioButton();
        contatoPanel6 = new ContatoPanel();
        contatoLabel18 = new ContatoLabel();
        txtVrResultadoPeriodo4 = new ContatoDoubleTextField();
        rdbCredito4 = new ContatoRadioButton();
        rdbDebito4 = new ContatoRadioButton();
        contatoPanel7 = new ContatoPanel();
        contatoLabel19 = new ContatoLabel();
        txtVrResultadoPeriodo1 = new ContatoDoubleTextField();
        rdbCredito1 = new ContatoRadioButton();
        rdbDebito1 = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        pnlSituacao.setBorder(BorderFactory.createTitledBorder("Situação Especial"));
        pnlSituacao.setMinimumSize(new Dimension(752, 50));
        pnlSituacao.setPreferredSize(new Dimension(752, 50));

        // The four situation radios share btgSituacao, so at most one situation can be selected.
        btgSituacao.add(rdbCisao);
        rdbCisao.setText("Cisão");
        pnlSituacao.add(rdbCisao, new GridBagConstraints());

        btgSituacao.add(rdbFusao);
        rdbFusao.setText("Fusão");
        pnlSituacao.add(rdbFusao, new GridBagConstraints());

        btgSituacao.add(rdbIncorporacao);
        rdbIncorporacao.setText("Incorporação");
        pnlSituacao.add(rdbIncorporacao, new GridBagConstraints());

        btgSituacao.add(rdbEncerramento);
        rdbEncerramento.setText("Encerramento");
        pnlSituacao.add(rdbEncerramento, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlSituacao, gridBagConstraints);

        // weighty 1.0 on the last row gives it the spare vertical space, and the NORTH anchor
        // keeps the button right under the directory row while the form stays at the top.
        btnGerarArquivo.setText("Gerar Arquivo");
        btnGerarArquivo.setMinimumSize(new Dimension(130, 20));
        btnGerarArquivo.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(btnGerarArquivo, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 150));
        jScrollPane1.setPreferredSize(new Dimension(600, 150));

        // Placeholder model only; initTblAssinantes replaces it with the signer model and column
        // model.
        tblAssinantes.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblAssinantes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        // Spanning eight rows (15 to 22) lets the Adicionar and Remover buttons at column 3, rows
        // 15 and 16, sit beside the table.
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        add(jScrollPane1, gridBagConstraints);

        btnAdicionarAssinante.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarAssinante.setText("Adicionar");
        btnAdicionarAssinante.setMinimumSize(new Dimension(105, 18));
        btnAdicionarAssinante.setPreferredSize(new Dimension(105, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 gives column 3 the spare horizontal space, which keeps the table and the
        // left-hand fields packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(btnAdicionarAssinante, gridBagConstraints);

        btnRemoverAssinante.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverAssinante.setText("Remover");
        btnRemoverAssinante.setMinimumSize(new Dimension(105, 18));
        btnRemoverAssinante.setPreferredSize(new Dimension(105, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(btnRemoverAssinante, gridBagConstraints);

        pnlDatasAnual.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatasAnual.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatasAnual.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatasAnual.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatasAnual.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlDatasAnual, gridBagConstraints);

        btnProcurar.setText("Procurar");
        btnProcurar.setMaximumSize(new Dimension(120, 18));
        btnProcurar.setMinimumSize(new Dimension(120, 18));
        btnProcurar.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnProcurar, gridBagConstraints);

        // Read-only, so the directory chooser is the only way to set the output path.
        txtArquivo.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtArquivo, gridBagConstraints);

        contatoLabel3.setText("Diretório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(5, 0, 2, 0);
        add(contatoPanel2, gridBagConstraints);

        // The entry order matters: the selected index is sent as the indicator code, and each
        // label starts with the code equal to its index.
        cmbIndicador.setModel(new DefaultComboBoxModel<String>(new String[]{"0 - Início no primeiro dia do ano", "1 - Abertura", "2 - Resultante de Cisão/Fusão ou remanescente de Cisão ou realizou Incorporação", "3 - Início da obrigatoriedade da entrega da ECD no curso do ano calendário"}));
        cmbIndicador.setMinimumSize(new Dimension(350, 20));
        cmbIndicador.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbIndicador, gridBagConstraints);

        contatoLabel4.setText("Qualificação de Pessoa Jurídica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Forma de Tributação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        // The entry order must match the index-to-code chain in btnGerarArquivoActionPerformed,
        // which turns index 0, 1 and 2 into "00", "10" and "20".
        cmbQualificacaoPJ.setModel(new DefaultComboBoxModel<String>(new String[]{
            "00 - Sociedade Seguradora, de Capitalização ou Entidade aberta de previdência complementar - (SUSEP);",
            "10 - PJ em geral - (RFB) e Corretora Autônoma de Seguros - (RFB);",
            "20 - PJ Componente do Sistema Financeiro - (COSIF)"
        }));
        cmbQualificacaoPJ.setMinimumSize(new Dimension(550, 20));
        cmbQualificacaoPJ.setPreferredSize(new Dimension(550, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbQualificacaoPJ, gridBagConstraints);

        pnlTipoEscrituracao.setBorder(BorderFactory.createTitledBorder("Tipo de Escrituração"));
        pnlTipoEscrituracao.setMinimumSize(new Dimension(250, 50));
        pnlTipoEscrituracao.setPreferredSize(new Dimension(250, 50));

        btgEscrituracao.add(rdbOriginal);
        rdbOriginal.setText("Original");
        pnlTipoEscrituracao.add(rdbOriginal, new GridBagConstraints());

        btgEscrituracao.add(rdbRetificadora);
        rdbRetificadora.setText("Retificadora");
        pnlTipoEscrituracao.add(rdbRetificadora, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlTipoEscrituracao, gridBagConstraints);

        // The receipt field and its label sit at rows 5 and 4 and are only shown while
        // Retificadora is selected (see exibirNrReciboAnterior).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrReciboAnterior, gridBagConstraints);

        lblNrReciboAnterior.setText("Nr Recibo Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblNrReciboAnterior, gridBagConstraints);

        pnlFormaApuracao.setBorder(javax.swing.BorderFactory.createTitledBorder("Forma de Apuração"));
        pnlFormaApuracao.setMinimumSize(new Dimension(250, 50));
        pnlFormaApuracao.setPreferredSize(new Dimension(250, 50));

        btgFormaApuracao.add(rdbAnual);
        rdbAnual.setText("Anual");
        pnlFormaApuracao.add(rdbAnual, new GridBagConstraints());

        btgFormaApuracao.add(rdbTrimestral);
        rdbTrimestral.setText("Trimestral");
        pnlFormaApuracao.add(rdbTrimestral, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlFormaApuracao, gridBagConstraints);

        contatoLabel7.setText("Indicador do Início do Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        // The index of each entry is one less than its leading code;
        // btnGerarArquivoActionPerformed adds that one back.
        cmbFormaTributacao.setModel(new DefaultComboBoxModel<String>(new String[]{"1 - Real", "2 - Real Arbitrado", "3 - Real Presumido(Trimestral)", "4 - Real Presumido Arbitrado(Trimestral)"}));
        cmbFormaTributacao.setMinimumSize(new Dimension(350, 20));
        cmbFormaTributacao.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbFormaTributacao, gridBagConstraints);

        // Annual result panel: a value field plus a credit/debit pair. It is shown only in annual
        // mode, in place of the quarterly result panel.
        pnlResultadoPeriodoAnual.setBorder(BorderFactory.createTitledBorder(null, "Resultado do Período", 0, 0, new Font("Tahoma", 0, 11), new Color(51, 102, 255)));
        pnlResultadoPeriodoAnual.setMinimumSize(new Dimension(180, 80));
        pnlResultadoPeriodoAnual.setPreferredSize(new Dimension(180, 80));

        contatoLabel6.setText("Vr Lucro / Prejuízo Líquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlResultadoPeriodoAnual.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlResultadoPeriodoAnual.add(txtVrResultadoPeriodo, gridBagConstraints);

        btgDebCred.add(rdbCreditoAnual);
        rdbCreditoAnual.setText("Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlResultadoPeriodoAnual.add(rdbCreditoAnual, gridBagConstraints);

        btgDebCred.add(rdbDebitoAnual);
        rdbDebitoAnual.setText("Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlResultadoPeriodoAnual.add(rdbDebitoAnual, gridBagConstraints);

        // gridwidth 15 with weightx 1.0 lets the annual result panel take the width of row 14.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlResultadoPeriodoAnual, gridBagConstraints);

        // The panel numbers do not follow the quarters. pnlDatas2 holds the third-quarter fields,
        // and gridx 4 places it third in the row after pnlDatas1 at 2 and pnlDatas4 at 3.
        pnlDatas2.setBorder(BorderFactory.createTitledBorder("3º Trimestre"));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas2.add(txtDataInicial3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas2.add(txtDataFinal3, gridBagConstraints);

        contatoLabel10.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas2.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas2.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatasTrimestral.add(pnlDatas2, gridBagConstraints);

        // pnlDatas1 holds the first-quarter dates and sits at gridx 2, the leftmost of the four.
        pnlDatas1.setBorder(BorderFactory.createTitledBorder("1º Trimestre"));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas1.add(txtDataInicial1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas1.add(txtDataFinal1, gridBagConstraints);

        contatoLabel8.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas1.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas1.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatasTrimestral.add(pnlDatas1, gridBagConstraints);

        // pnlDatas3 holds the fourth-quarter dates at gridx 5, the rightmost column.
        pnlDatas3.setBorder(BorderFactory.createTitledBorder("4º Trimestre"));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas3.add(txtDataInicial4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas3.add(txtDataFinal4, gridBagConstraints);

        contatoLabel12.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas3.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas3.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatasTrimestral.add(pnlDatas3, gridBagConstraints);

        // pnlDatas4 holds the second-quarter dates at gridx 3, between the first and third
        // quarters.
        pnlDatas4.setBorder(BorderFactory.createTitledBorder("2º Trimestre"));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas4.add(txtDataInicial2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas4.add(txtDataFinal2, gridBagConstraints);

        contatoLabel14.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas4.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas4.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatasTrimestral.add(pnlDatas4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDatasTrimestral, gridBagConstraints);

        // The quarterly results go in contatoPanel7, 4, 5 and 6, which hold quarters 1, 2, 3 and
        // 4. They are placed at gridx 0, 15, 30 and 45, each 15 columns wide, so they line up left
        // to right in quarter order.
        pnlResultadoPeriodoTrimestral.setBorder(BorderFactory.createTitledBorder(null, "Resultado do Período", 0, 0, new Font("Tahoma", 0, 11), new Color(0, 102, 255)));

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("2º Trimestre"));
        contatoPanel4.setMinimumSize(new Dimension(180, 80));
        contatoPanel4.setPreferredSize(new Dimension(180, 80));

        contatoLabel16.setText("Vr Lucro / Prejuízo Líquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(txtVrResultadoPeriodo2, gridBagConstraints);

        btgDebCred2.add(rdbCredito2);
        rdbCredito2.setText("Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel4.add(rdbCredito2, gridBagConstraints);

        btgDebCred2.add(rdbDebito2);
        rdbDebito2.setText("Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel4.add(rdbDebito2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlResultadoPeriodoTrimestral.add(contatoPanel4, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("3º Trimestre"));
        contatoPanel5.setMinimumSize(new Dimension(180, 80));
        contatoPanel5.setPreferredSize(new Dimension(180, 80));

        contatoLabel17.setText("Vr Lucro / Prejuízo Líquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(txtVrResultadoPeriodo3, gridBagConstraints);

        btgDebCred3.add(rdbCredito3);
        rdbCredito3.setText("Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel5.add(rdbCredito3, gridBagConstraints);

        btgDebCred3.add(rdbDebito3);
        rdbDebito3.setText("Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel5.add(rdbDebito3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 30;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlResultadoPeriodoTrimestral.add(contatoPanel5, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("4º Trimestre"));
        contatoPanel6.setMinimumSize(new Dimension(180, 80));
        contatoPanel6.setPreferredSize(new Dimension(180, 80));

        contatoLabel18.setText("Vr Lucro / Prejuízo Líquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(txtVrResultadoPeriodo4, gridBagConstraints);

        btgDebCred4.add(rdbCredito4);
        rdbCredito4.setText("Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel6.add(rdbCredito4, gridBagConstraints);

        btgDebCred4.add(rdbDebito4);
        rdbDebito4.setText("Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel6.add(rdbDebito4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 45;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlResultadoPeriodoTrimestral.add(contatoPanel6, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder("1º Trimestre"));
        contatoPanel7.setMinimumSize(new Dimension(180, 80));
        contatoPanel7.setPreferredSize(new Dimension(180, 80));

        contatoLabel19.setText("Vr Lucro / Prejuízo Líquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(txtVrResultadoPeriodo1, gridBagConstraints);

        btgDebCred1.add(rdbCredito1);
        rdbCredito1.setText("Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel7.add(rdbCredito1, gridBagConstraints);

        btgDebCred1.add(rdbDebito1);
        rdbDebito1.setText("Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel7.add(rdbDebito1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlResultadoPeriodoTrimestral.add(contatoPanel7, gridBagConstraints);

        // The quarterly result panel takes row 13 of the main panel; habilitarDesablitarDatas
        // shows it only in quarterly mode.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlResultadoPeriodoTrimestral, gridBagConstraints);
    }

    /**
     * Installs the signer model over a new empty list and the column model built with false. It
     * then adds one row for the accounting firm, built from its person's name, its CRC and its
     * person's CNPJ, with function code "900" labelled "Contador". This row already satisfies the
     * CRC rule that validarAssinantes applies to that code.
     */
    private void initTblAssinantes() {
        tblAssinantes.setModel(new AssinanteArqSpedTableModel(new ArrayList()));
        tblAssinantes.setColumnModel(new AssinanteArqSpedColumnModel(false));

        EmpresaContabilidade cont = StaticObjects.getEmpresaContabil();
        AssinanteArqSped ass = new AssinanteArqSped(cont.getPessoa().getNome(), cont.getCrc(), cont.getPessoa().getComplemento().getCnpj());
        ass.setFuncao(new FuncaoAssinanteSped("900", "Contador"));
        tblAssinantes.addRow(ass);
    }

    /**
     * Returns false after the first problem it finds, having shown a message; the caller only has
     * to stop. An empty or null list, and any count other than two, are rejected before any row is
     * read. Each row then needs a name, a CPF and a function, and a CRC as well when the function
     * code is "900" or "910". A repeated CPF only produces an informational notice and still
     * returns true.
     */
    private boolean validarAssinantes(final List assinantes) {
        if (assinantes == null || assinantes.isEmpty()) {
            DialogsHelper.showError("Informe os assinantes do arquivo sped Fcont.");
            return false;
        }
        // Checked after the empty case, so one signer gets the two-signatures message while zero
        // signers get the first message. Three rows are rejected the same way.
        if (assinantes.size() != 2) {
            DialogsHelper.showError("São obrigatórias duas assinaturas: uma do contabilista e uma pela pessoa jurídica.");
            return false;
        }
        boolean achou = false;
        for (Object o : assinantes) {
            AssinanteArqSped vo = (AssinanteArqSped) o;
            if (vo.getNome() == null || vo.getNome().trim().length() < 1) {
                DialogsHelper.showError("Campo nome dos assinantes é obrigatório.");
                return false;
            }
            if (vo.getCpf() == null || vo.getCpf().trim().length() < 1) {
                DialogsHelper.showError("Campo CPF é obrigatório.");
                return false;
            }
            if (vo.getFuncao() == null) {
                DialogsHelper.showError("Campo função dos assinantes é obrigatório.");
                return false;
            }
            // Function codes "900" and "910" are compared without regard to case; any other code
            // may leave the CRC blank.
            if ((vo.getFuncao().getCodigo().equalsIgnoreCase("900") || vo.getFuncao().getCodigo().equalsIgnoreCase("910"))
                    && (vo.getCrc() == null || vo.getCrc().trim().length() < 1)) {
                DialogsHelper.showError("Campo CRC é obrigatório quando o assinante é contador.");
                return false;
            }
            // Compares this row with every other row that is not equal to it, after passing both
            // CPFs through ClearUtil.refinaAll. The flag only records that a match exists, so each
            // pair is found twice without effect.
            for (Object obj : assinantes) {
                AssinanteArqSped a = (AssinanteArqSped) obj;
                if (vo.getCpf() != null && a.getCpf() != null && !vo.equals(a) && ClearUtil.refinaAll(vo.getCpf()).equalsIgnoreCase(ClearUtil.refinaAll(a.getCpf()))) {
                    achou = true;
                }
            }
        }
        // Shown after every row has passed the required-field checks, and it does not block
        // generation.
        if (achou) {
            DialogsHelper.showInfo("Campo CPF está duplicado. Ignore esta mensagem caso esteja correto.");
        }
        return true;
    }

    /**
     * Runs the shared company check first and then reads the logged company's Junta Comercial
     * registration. When TextValidation rejects it, the FrameDependenceException with that message
     * goes to the caller of afterShow.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        EmpresaUtilities.afterShow();
        Empresa emp = StaticObjects.getLogedEmpresa();
        if (!TextValidation.validateRequired(emp.getEmpresaDados().getInscJuntaComercial())) {
            throw new FrameDependenceException("A empresa deve estar escrita na Junta Comercial. Verifique o cadastro da empresa.");
        }
    }

    /**
     * Wraps the service call in a MentorRunnable identified by this class's canonical name and a
     * task description, and hands it to the main frame to start. This method therefore returns
     * before the file is generated. Every dialog inside run is shown from that task.
     */
    private void gerarArquivo(final CoreRequestContext r) {
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Gerando arquivo Sped Fcont") {
            @Override
            public void run() {
                try {
                    // The checklist of chart-of-account prerequisites is shown before the service
                    // is called, on every generation.
                    DialogsHelper.showBigInfo(getMensagemAlertaGeracaoArquivo());
                    // The whole request context, with the attribute keys set in
                    // btnGerarArquivoActionPerformed, is passed to the service's
                    // "gerarArquivoSped" operation.
                    ServiceFactory.getGeracaoArquivoSpedFcontService().execute(r, "gerarArquivoSped");
                    DialogsHelper.showInfo("Arquivo Sped Fcont gerado com sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (Exception io) {
                    logger.error(io.getClass(), io);
                    DialogsHelper.showError(io.getMessage());
                }
            }

            // Builds the pre-generation checklist text, one numbered item per line after a heading
            // and a blank line.
            private String getMensagemAlertaGeracaoArquivo() {
                StringBuilder sb = new StringBuilder();
                sb.append("Antes de gerar o arquivo verifique as seguintes situações: \n\n");
                sb.append("1 - A data de cadastro de todos os plano de contas tem que ser menor que a data inicial do arquivo.\n");
                sb.append("2 - Todos os Plano de Contas tem que ter um Plano de Conta Sped referenciado.\n");
                sb.append("3 - Todos os Plano de Contas Sped (Recurso 161) tem que ter uma Entidade Responsável FCont referenciada.\n");
                return sb.toString();
            }
        };
        // Registering the runnable is what starts the background work; building the MentorRunnable
        // alone does nothing.
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Checks, in this order, a missing start date, a missing end date, and an end date before the
     * start date. Equal dates pass, because before is strict: 31/12 to 31/12 is accepted, while
     * 31/12 to 30/12 is refused. Focus goes to the annual fields even when a quarter's dates are
     * checked; the quarter validators then move focus to their own start field.
     */
    private boolean validarData(final Date dataIn, final Date dataFim) {
        if (dataIn == null) {
            DialogsHelper.showError("Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        } else if (dataFim == null) {
            DialogsHelper.showError("Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        } else if (dataFim.before(dataIn)) {
            DialogsHelper.showError("Data Final deve ser maior ou igual a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Clears the receipt number on every toggle, so switching to Retificadora and back discards
     * what was typed. The label and the field are shown or hidden together.
     */
    private void exibirNrReciboAnterior(final boolean visivel) {
        txtNrReciboAnterior.clear();
        txtNrReciboAnterior.setVisible(visivel);
        lblNrReciboAnterior.setVisible(visivel);
    }

    /**
     * Shows the date and result panels of the selected mode and hides the others. If neither radio
     * is selected, visibility is left as it was.
     */
    private void habilitarDesablitarDatas() {
        if (rdbAnual.isSelected()) {
            pnlDatasAnual.setVisible(true);
            pnlDatasTrimestral.setVisible(false);
            pnlResultadoPeriodoAnual.setVisible(true);
            pnlResultadoPeriodoTrimestral.setVisible(false);
        } else if (rdbTrimestral.isSelected()) {
            pnlDatasAnual.setVisible(false);
            pnlDatasTrimestral.setVisible(true);
            pnlResultadoPeriodoAnual.setVisible(false);
            pnlResultadoPeriodoTrimestral.setVisible(true);
        }
    }

    /**
     * A quarter is skipped only when both of its dates are empty. Entering either date makes the
     * whole quarter required: a valid date range, a non-null value and a credit or debit choice.
     * For example, a quarter with only its end date filled fails in validarData with "Data Inicial
     * é obrigatório."
     */
    private boolean validarDadosTrimestre1() {
        if (txtDataInicial1.getCurrentDate() != null || txtDataFinal1.getCurrentDate() != null) {
            if (!validarData(txtDataInicial1.getCurrentDate(), txtDataFinal1.getCurrentDate())) {
                txtDataInicial1.requestFocus();
                return false;
            }
            if (txtVrResultadoPeriodo1.getDouble() == null) {
                DialogsHelper.showError("Informe o valor para o resultado do 1º Trimestre");
                return false;
            }
            if (!rdbCredito1.isSelected() && !rdbDebito1.isSelected()) {
                DialogsHelper.showError("Informe se o resultado do 1º Trimestre obteve débito ou crédito");
                return false;
            }
        }
        return true;
    }

    /**
     * The same rules as the first quarter, applied to the second-quarter fields, with messages
     * naming the 2º Trimestre.
     */
    private boolean validarDadosTrimestre2() {
        if (txtDataInicial2.getCurrentDate() != null || txtDataFinal2.getCurrentDate() != null) {
            if (!validarData(txtDataInicial2.getCurrentDate(), txtDataFinal2.getCurrentDate())) {
                txtDataInicial2.requestFocus();
                return false;
            }
            if (txtVrResultadoPeriodo2.getDouble() == null) {
                DialogsHelper.showError("Informe o valor para o resultado do 2º Trimestre");
                return false;
            }
            if (!rdbCredito2.isSelected() && !rdbDebito2.isSelected()) {
                DialogsHelper.showError("Informe se o resultado do 2º Trimestre obteve débito ou crédito");
                return false;
            }
        }
        return true;
    }

    /**
     * The same rules for the third quarter, whose dates sit in pnlDatas2 and whose result sits in
     * contatoPanel5.
     */
    private boolean validarDadosTrimestre3() {
        if (txtDataInicial3.getCurrentDate() != null || txtDataFinal3.getCurrentDate() != null) {
            if (!validarData(txtDataInicial3.getCurrentDate(), txtDataFinal3.getCurrentDate())) {
                txtDataInicial3.requestFocus();
                return false;
            }
            if (txtVrResultadoPeriodo3.getDouble() == null) {
                DialogsHelper.showError("Informe o valor para o resultado do 3º Trimestre");
                return false;
            }
            if (!rdbCredito3.isSelected() && !rdbDebito3.isSelected()) {
                DialogsHelper.showError("Informe se o resultado do 3º Trimestre obteve débito ou crédito");
                return false;
            }
        }
        return true;
    }

    /**
     * The same rules for the fourth quarter. Its end date is also the one
     * entidadePcReferencialIsValid sends in quarterly mode.
     */
    private boolean validarDadosTrimestre4() {
        if (txtDataInicial4.getCurrentDate() != null || txtDataFinal4.getCurrentDate() != null) {
            if (!validarData(txtDataInicial4.getCurrentDate(), txtDataFinal4.getCurrentDate())) {
                txtDataInicial4.requestFocus();
                return false;
            }
            if (txtVrResultadoPeriodo4.getDouble() == null) {
                DialogsHelper.showError("Informe o valor para o resultado do 4º Trimestre");
                return false;
            }
            if (!rdbCredito4.isSelected() && !rdbDebito4.isSelected()) {
                DialogsHelper.showError("Informe se o resultado do 4º Trimestre obteve débito ou crédito");
                return false;
            }
        }
        return true;
    }

    private void initProperties() {
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Starting at -1 forces an explicit choice: btnGerarArquivoActionPerformed refuses to generate
     * while any of the three combos has no selection.
     */
    private void initCombos() {
        cmbIndicador.setSelectedIndex(-1);
        cmbFormaTributacao.setSelectedIndex(-1);
        cmbQualificacaoPJ.setSelectedIndex(-1);
    }

    /**
     * These defaults must be set before the constructor calls habilitarDesablitarDatas and
     * exibirNrReciboAnterior, because setSelected does not notify the action listeners.
     */
    private void initRadios() {
        rdbOriginal.setSelected(true);
        rdbAnual.setSelected(true);
    }

    /**
     * The generate path runs two service checks before any field validation, so they can run with
     * empty (null) final dates. The first check, for referential entries without a responsible
     * entity, blocks generation. The second, for expired referential entries, only asks for
     * confirmation. The other sources toggle the signer table, the directory, the receipt field or
     * the visible date panels.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnGerarArquivo)) {
            
            if (entidadePcReferencialIsValid()) {

                List<HashMap> planosContaComValidadeEncerrada = new ArrayList<HashMap>();

                // Annual mode checks one final date. Quarterly mode queries all four quarter end
                // dates, blank ones included, and appends the results with no de-duplication, so
                // an account returned for several quarters is listed several times.
                if (rdbAnual.isSelected()) {
                    planosContaComValidadeEncerrada.addAll(verificaPCReferenciais(txtDataFinal.getCurrentDate()));
                } else {
                    planosContaComValidadeEncerrada.addAll(verificaPCReferenciais(txtDataFinal1.getCurrentDate()));
                    planosContaComValidadeEncerrada.addAll(verificaPCReferenciais(txtDataFinal2.getCurrentDate()));
                    planosContaComValidadeEncerrada.addAll(verificaPCReferenciais(txtDataFinal3.getCurrentDate()));
                    planosContaComValidadeEncerrada.addAll(verificaPCReferenciais(txtDataFinal4.getCurrentDate()));
                }

                if (planosContaComValidadeEncerrada != null && planosContaComValidadeEncerrada.size() > 0) {

                    // Each flagged account becomes one line with its ID, code and description,
                    // where ID_PC is read as an Integer.
                    StringBuffer string = new StringBuffer();
                    for (HashMap pc : planosContaComValidadeEncerrada) {
                        Integer idPC = (Integer) pc.get("ID_PC");
                        String codPC = (String) pc.get("COD_PC");
                        String descPC = (String) pc.get("DESC_PC");
                        string.append("PC - ID: ").append(idPC.toString()).append(" COD: ").append(codPC).append(" DESC: ").append(descPC).append("\n");
                    }
                    DialogsHelper.showBigInfo(string.toString(), "Planos de Conta com Planos de Conta Referencial Vencidos");
                    int question = DialogsHelper.showQuestion("Existem Planos de Conta com referências desatualizadas, isso poderá gerar erros/advertência no arquivo. Deseja continuar?");

                    // Only a return value of 0 from the question continues to validation; any
                    // other answer stops here.
                    if (question != 0) {
                        return;
                    }
                    btnGerarArquivoActionPerformed();
                } else {
                    btnGerarArquivoActionPerformed();
                }
            } else {
                // Generation stops here; entidadePcReferencialIsValid has already listed the
                // offending accounts or shown the service error.
                DialogsHelper.showInfo("Corrija os Planos de Conta Referencias antes de gerar o arquivo novamente");
            }
        } else if (ae.getSource().equals(btnAdicionarAssinante)) {
            btnAdicionarAssinanteActionPerformed();
        } else if (ae.getSource().equals(btnRemoverAssinante)) {
            btnRemoverAssinanteActionPerformed();
        } else if (ae.getSource().equals(btnProcurar)) {
            btnProcurarActionPerformed();
        } else if (ae.getSource().equals(rdbOriginal)) {
            // Original hides and clears the receipt number; Retificadora shows an emptied field.
            exibirNrReciboAnterior(false);
        } else if (ae.getSource().equals(rdbRetificadora)) {
            exibirNrReciboAnterior(true);
        } else if (ae.getSource().equals(rdbAnual)) {
            // Both apuração radios call the same method, which reads the current selection rather
            // than the event.
            habilitarDesablitarDatas();
        } else if (ae.getSource().equals(rdbTrimestral)) {
            habilitarDesablitarDatas();
        }
    }

    /**
     * Only these eight components report to actionPerformed. The date fields, combos, situation
     * radios and credit/debit radios have no listener and are only read when generating.
     */
    private void initEvents() {
        btnGerarArquivo.addActionListener(this);
        btnAdicionarAssinante.addActionListener(this);
        btnRemoverAssinante.addActionListener(this);
        btnProcurar.addActionListener(this);
        rdbOriginal.addActionListener(this);
        rdbRetificadora.addActionListener(this);
        rdbAnual.addActionListener(this);
        rdbTrimestral.addActionListener(this);
    }

    /**
     * Asks the service, through "findPlanoContaComPlanoContaReferencialVencido", for the accounts
     * whose referential entry has expired by the given date, which may be null. On an
     * ExceptionService it shows an error and returns an empty list, so actionPerformed carries on
     * as if nothing had expired.
     */
    private List<HashMap> verificaPCReferenciais(Date dataFinalArquivo) {
        try {

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataFinalArquivo", dataFinalArquivo);

            List<HashMap> planosComReferenciaVencidos = (List<HashMap>) ServiceFactory.getGeracaoArquivoSpedFcontService().execute(request, "findPlanoContaComPlanoContaReferencialVencido");

            return planosComReferenciaVencidos;

        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao verificar validade dos Planos Referenciais");
            logger.error(ex.getMessage(), ex);
            return new ArrayList<HashMap>();
        }
        
    }

    /**
     * Verifica se os Plano de Conta com Plano de Conta Referenciais estão 
     * vinculados a uma Entidade Responsável
     * 
     * @return false quando houver Plano de Conta sem Entidade Responsável
     */
    private boolean entidadePcReferencialIsValid() {
        try {

            // This local context shadows the field r and is used only for this query.
            CoreRequestContext r = new CoreRequestContext();
            
            // Annual mode sends the annual end date. Quarterly mode sends only the fourth-quarter
            // end date, so the other quarters are not queried here.
            if(rdbAnual.isSelected()){
                r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            } else {
                r.setAttribute("dataFinal", txtDataFinal4.getCurrentDate());
            }

            // Each row returned by "findPlanoContaComPcReferencialSemEntidadeResponsavel" is read
            // as a map with ID_PC, COD_PC and DESC_PC. Any non-empty result lists those accounts
            // and makes this method return false.
            List<HashMap> planosComReferenciaSemEntidadeResponsavel = (List<HashMap>) ServiceFactory.getGeracaoArquivoSpedFcontService().execute(r, "findPlanoContaComPcReferencialSemEntidadeResponsavel");

            if (planosComReferenciaSemEntidadeResponsavel != null && planosComReferenciaSemEntidadeResponsavel.size() > 0) {

                StringBuffer string = new StringBuffer();
                for (HashMap pc : planosComReferenciaSemEntidadeResponsavel) {
                    // In this result ID_PC is read as a Long.
                    Long idPC = (Long) pc.get("ID_PC");
                    String codPC = (String) pc.get("COD_PC");
                    String descPC = (String) pc.get("DESC_PC");
                    string.append("PC - ID: ").append(idPC.toString()).append(" COD: ").append(codPC).append(" DESC: ").append(descPC).append("\n");
                }

                if (string != null || !string.toString().isEmpty()) {
                    DialogsHelper.showBigInfo(string.toString(), "Planos de Conta Referencial sem Entidade Responsável");
                    return Boolean.FALSE;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao validar os Planos de Conta Referenciais");
            return Boolean.FALSE;
        }

        return Boolean.TRUE;
    }

    /**
     * Every component below is created in initComponents. Their names are kept as they stand, even
     * where a panel number differs from the quarter it shows.
     */
    private ContatoButton btnAdicionarAssinante;
    private ContatoConfirmButton btnGerarArquivo;
    private ContatoSearchButton btnProcurar;
    private ContatoButton btnRemoverAssinante;
    private ContatoPanel contatoPanel2;
    /**
     * contatoPanel4, 5, 6 and 7 hold the results of quarters 2, 3, 4 and 1.
     */
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoComboBox cmbFormaTributacao;
    private ContatoComboBox cmbIndicador;
    private ContatoComboBox cmbQualificacaoPJ;
    /**
     * btgDebCred pairs the annual credit/debit radios; btgDebCred1 to btgDebCred4 pair those of
     * quarters 1 to 4.
     */
    private ContatoButtonGroup btgDebCred;
    private ContatoButtonGroup btgDebCred1;
    private ContatoButtonGroup btgDebCred2;
    private ContatoButtonGroup btgDebCred3;
    private ContatoButtonGroup btgDebCred4;
    private ContatoButtonGroup btgEscrituracao;
    private ContatoButtonGroup btgFormaApuracao;
    private ContatoButtonGroup btgIndicador;
    private ContatoButtonGroup btgSituacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblNrReciboAnterior;
    /**
     * pnlDatas1, 2, 3 and 4 hold the dates of quarters 1, 3, 4 and 2, as their titled borders
     * show.
     */
    private ContatoPanel pnlDatas1;
    private ContatoPanel pnlDatas2;
    private ContatoPanel pnlDatas3;
    private ContatoPanel pnlDatas4;
    private ContatoPanel pnlDatasAnual;
    private ContatoPanel pnlDatasTrimestral;
    private ContatoPanel pnlFormaApuracao;
    private ContatoPanel pnlResultadoPeriodoAnual;
    private ContatoPanel pnlResultadoPeriodoTrimestral;
    private ContatoPanel pnlSituacao;
    private ContatoPanel pnlTipoEscrituracao;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbCisao;
    private ContatoRadioButton rdbCredito1;
    private ContatoRadioButton rdbCredito2;
    private ContatoRadioButton rdbCredito3;
    private ContatoRadioButton rdbCredito4;
    private ContatoRadioButton rdbCreditoAnual;
    private ContatoRadioButton rdbDebito1;
    private ContatoRadioButton rdbDebito2;
    private ContatoRadioButton rdbDebito3;
    private ContatoRadioButton rdbDebito4;
    private ContatoRadioButton rdbDebitoAnual;
    private ContatoRadioButton rdbEncerramento;
    private ContatoRadioButton rdbFusao;
    private ContatoRadioButton rdbIncorporacao;
    private ContatoRadioButton rdbOriginal;
    private ContatoRadioButton rdbRetificadora;
    private ContatoRadioButton rdbTrimestral;
    private ContatoTable tblAssinantes;
    private ContatoTextField txtArquivo;
    /**
     * Fields without a number hold the annual range; the numbered fields 1 to 4 hold the quarter
     * with that number.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinal1;
    private ContatoDateTextField txtDataFinal2;
    private ContatoDateTextField txtDataFinal3;
    private ContatoDateTextField txtDataFinal4;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicial1;
    private ContatoDateTextField txtDataInicial2;
    private ContatoDateTextField txtDataInicial3;
    private ContatoDateTextField txtDataInicial4;
    private ContatoTextField txtNrReciboAnterior;
    /**
     * The unnumbered result field is the annual value; the numbered fields hold the quarter
     * results, each paired with the credit and debit radios of the same number.
     */
    private ContatoDoubleTextField txtVrResultadoPeriodo;
    private ContatoDoubleTextField txtVrResultadoPeriodo1;
    private ContatoDoubleTextField txtVrResultadoPeriodo2;
    private ContatoDoubleTextField txtVrResultadoPeriodo3;
    private ContatoDoubleTextField txtVrResultadoPeriodo4;
}
