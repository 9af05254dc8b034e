/*
 * Builds a Swing panel that gathers the inputs for a CAGED file and asks a service to write it.
 * The inputs are a generation date, the declaration kind, the change type, a count of absent
 * employees without payroll and a MENSAL, DIARIO or ACERTO choice. Clicking the button hands
 * gerarArquivoCaged to the main frame as a MentorRunnable task. That method validates the
 * selections, packs them into a map, shifts the date's month back by one and sends the request to
 * exactly one of three generators. Each generator asks where to save, then calls the CAGED service
 * with the file, map, name and RH company. When the date field loses focus, the absent count is
 * refilled from the collaborator service.
 */
package mentor.gui.frame.rh.geracaoarquivos;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.io.File;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class ArquivoCagedNovoFrame extends javax.swing.JPanel {

    private ContatoButton btnGerarArquivoMensal;
    /**
     * Groups the three change-type radios so at most one is selected; none is selected at start,
     * which is why validarDados checks them.
     */
    private ContatoButtonGroup buttonAlteracao;
    /**
     * Groups the two declaration radios; like the change group, it starts with nothing selected.
     */
    private ContatoButtonGroup buttonDeclaracao;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    /**
     * Groups the DIARIO, MENSAL and ACERTO radios; the constructor preselects MENSAL, so the
     * dispatch in gerarArquivoCaged normally finds a selected branch.
     */
    private ContatoButtonGroup groupTipoCaged;
    private ContatoLabel lblPeriodo;
    private ContatoPanel pnlDeclaracao;
    private ContatoPanel pnlDeclaracao1;
    private ContatoPanel pnlOrdenacao;
    private ContatoRadioButton rdbAcerto;
    private ContatoRadioButton rdbAlterar;
    private ContatoRadioButton rdbDiario;
    private ContatoRadioButton rdbEncerramento;
    private ContatoRadioButton rdbInformouCAGED;
    private ContatoRadioButton rdbMensal;
    private ContatoRadioButton rdbNada;
    private ContatoRadioButton rdbPrimeiraDeclaracao;
    private ContatoLongTextField txtNrAfastadosSemFolha;
    private ContatoDateTextField txtPeriodo;

    /**
     * Creates and lays out every widget and wires the two listeners: the button click to
     * abrirArquivoCaged and the date field's focus loss to buscarAfastadosSemFolha.
     */
    private void initComponents() {

        buttonDeclaracao = new ContatoButtonGroup();
        buttonAlteracao = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoCaged = new ContatoButtonGroup();
        pnlDeclaracao1 = new ContatoPanel();
        rdbNada = new ContatoRadioButton();
        rdbAlterar = new ContatoRadioButton();
        rdbEncerramento = new ContatoRadioButton();
        btnGerarArquivoMensal = new ContatoButton();
        lblPeriodo = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtNrAfastadosSemFolha = new ContatoLongTextField();
        pnlDeclaracao = new ContatoPanel();
        rdbPrimeiraDeclaracao = new ContatoRadioButton();
        rdbInformouCAGED = new ContatoRadioButton();
        txtPeriodo = new ContatoDateTextField();
        pnlOrdenacao = new ContatoPanel();
        rdbDiario = new ContatoRadioButton();
        rdbMensal = new ContatoRadioButton();
        rdbAcerto = new ContatoRadioButton();

        // The outer grid stacks the widgets in rows 0 to 10: date label, date field, absent label,
        // absent field, declaration panel (row 4), change panel (row 6), type panel (row 9) and
        // the button (row 10); the gaps in the row numbers leave empty rows.
        setLayout(new java.awt.GridBagLayout());

        pnlDeclaracao1.setBorder(BorderFactory.createTitledBorder("Tipo de Alteração"));
        pnlDeclaracao1.setMinimumSize(new java.awt.Dimension(600, 120));
        pnlDeclaracao1.setPreferredSize(new java.awt.Dimension(600, 120));

        // Each radio is added to its group before it is placed, so the group enforces single
        // selection; placing it in the panel alone would not.
        buttonAlteracao.add(rdbNada);
        rdbNada.setText("Nada a atualizar");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        pnlDeclaracao1.add(rdbNada, gridBagConstraints);

        buttonAlteracao.add(rdbAlterar);
        rdbAlterar.setText("Alterar dados cadastrais do estabelecimento (Razão Social, Endereço, CEP, Bairro, UF ou Atividade Econômica)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        pnlDeclaracao1.add(rdbAlterar, gridBagConstraints);

        buttonAlteracao.add(rdbEncerramento);
        rdbEncerramento.setText("Encerramento de Atividades (Fechamento do estabelecimento)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty on the last change radio makes its row take the panel's spare height, keeping
        // the three options packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlDeclaracao1.add(rdbEncerramento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlDeclaracao1, gridBagConstraints);

        btnGerarArquivoMensal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarArquivoMensal.setText("Gerar Arquivo");
        btnGerarArquivoMensal.setToolTipText("Gerar Arquivo CAGED");
        btnGerarArquivoMensal.setMaximumSize(new java.awt.Dimension(149, 29));
        btnGerarArquivoMensal.setMinimumSize(new java.awt.Dimension(149, 20));
        btnGerarArquivoMensal.setPreferredSize(new java.awt.Dimension(149, 20));
        btnGerarArquivoMensal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGerarArquivoMensalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // With weighty 1.0 the button's row absorbs all leftover height, and anchor NORTH keeps
        // the button just under the type panel instead of centred in that space.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(btnGerarArquivoMensal, gridBagConstraints);

        lblPeriodo.setText("Data Geração do Arquivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblPeriodo, gridBagConstraints);

        contatoLabel1.setText("Quantidade de Afastados sem Folha de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(txtNrAfastadosSemFolha, gridBagConstraints);

        pnlDeclaracao.setBorder(BorderFactory.createTitledBorder("Declaração"));
        pnlDeclaracao.setMinimumSize(new java.awt.Dimension(240, 80));
        pnlDeclaracao.setPreferredSize(new java.awt.Dimension(240, 80));

        buttonDeclaracao.add(rdbPrimeiraDeclaracao);
        rdbPrimeiraDeclaracao.setText("Primeira declaração");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDeclaracao.add(rdbPrimeiraDeclaracao, gridBagConstraints);

        buttonDeclaracao.add(rdbInformouCAGED);
        rdbInformouCAGED.setText("Já informou ao CAGED anteriormente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlDeclaracao.add(rdbInformouCAGED, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlDeclaracao, gridBagConstraints);

        // Leaving the date field triggers a service lookup that overwrites the absent count, so a
        // value typed before changing the date is replaced.
        txtPeriodo.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPeriodoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        // The doubled backslashes in the Java literal show as single backslashes between the three
        // titles.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "MENSAL \\ DIARIO \\ ACERTO", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(480, 50));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(530, 50));

        groupTipoCaged.add(rdbDiario);
        rdbDiario.setText("DIARIO");
        pnlOrdenacao.add(rdbDiario, new java.awt.GridBagConstraints());

        groupTipoCaged.add(rdbMensal);
        rdbMensal.setText("MENSAL");
        pnlOrdenacao.add(rdbMensal, new java.awt.GridBagConstraints());

        groupTipoCaged.add(rdbAcerto);
        rdbAcerto.setText("ACERTO");
        pnlOrdenacao.add(rdbAcerto, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);
    }

    private void btnGerarArquivoMensalActionPerformed(java.awt.event.ActionEvent evt) {
        abrirArquivoCaged();
    }

    private void txtPeriodoFocusLost(java.awt.event.FocusEvent evt) {
        buscarAfastadosSemFolha();
    }

    /**
     * Shared by gerarArquivoCaged and buscarAfastadosSemFolha to log service errors before a
     * dialog is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    public ArquivoCagedNovoFrame() {
        initComponents();
        // Stores an ACCESS client property of -10 on the panel for code that reads panel
        // properties.
        putClientProperty("ACCESS", -10);
        // Starts the count at zero so the map always holds a number even if the lookup never runs.
        txtNrAfastadosSemFolha.setLong(0L);
        // Preselecting MENSAL means one type is always chosen, since the group only swaps the
        // selection once one exists.
        rdbMensal.setSelected(true);
    }

    /**
     * Runs inside the MentorRunnable created by abrirArquivoCaged, so its dialogs and generators
     * run as part of that registered task.
     */
    private void gerarArquivoCaged() {
        try {

            boolean retValue = true;
            // Validation shows its own error dialog, so a false result just ends the method
            // quietly.
            retValue = validarDados();

            if (retValue) {
                // The map is built before the month shift, so its PERIODO entry keeps the date as
                // typed.
                HashMap h = buscarDados();

                Date dataPeriodo = txtPeriodo.getCurrentDate();

                // Only the month number is shifted; the year is not adjusted here, so a January
                // date yields month 12 with the typed date still in the map.
                Integer mes = DateUtil.monthFromDate(dataPeriodo);

                // the file refers to the month before the informed date
                if (mes.equals(1)) {
                    mes = 12;
                } else {
                    mes = (mes - 1);
                }

                // Only the first selected type runs; since the three radios share one group, at
                // most one can match.
                if (rdbMensal.isSelected()) {
                    gerarArquivoMensal(mes, h);
                } else if (rdbDiario.isSelected()) {
                    gerarArquivoDiario(mes, h);
                } else if (rdbAcerto.isSelected()) {
                    gerarArquivoAcerto(mes, h);
                }

            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("ERRO AO GERAR ARQUIVO: " + ex.getMessage().toUpperCase());
        }
    }

    /**
     * The checks run in order and stop at the first failure, so the user sees one missing item at
     * a time: date, then declaration, then change type.
     */
    private boolean validarDados() {
        if (txtPeriodo.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe o periodo do arquivo CAGED.");
            return false;
        }
        if (!rdbPrimeiraDeclaracao.isSelected() && !rdbInformouCAGED.isSelected()) {
            DialogsHelper.showError("Primeiro, informe se é a primeira declaração ou já foi informado antes.");
            return false;
        }
        if (!rdbAlterar.isSelected() && !rdbEncerramento.isSelected() && !rdbNada.isSelected()) {
            DialogsHelper.showError("Primeiro, informe o tipo de alteração.");
            return false;
        }
        return true;
    }

    /**
     * Packs the form values under the keys PERIODO, DECLARACAO, ALTERACAO, AFASTADOS and empresa;
     * this map is sent to the service under the attribute hash.
     */
    private HashMap buscarDados() {
        HashMap h = new HashMap();
        h.put("PERIODO", txtPeriodo.getCurrentDate());
        h.put("DECLARACAO", buscarDeclaracao());
        h.put("ALTERACAO", buscarTipoDeclaracao());
        h.put("AFASTADOS", getNrAfastadosSemFolha());
        // Stores the logged company's identifier rather than the company object; the RH company
        // object is sent separately as empresaRh.
        h.put("empresa", StaticObjects.getLogedEmpresa().getIdentificador());
        return h;
    }

    /**
     * Maps the declaration choice to a code: first declaration gives "1", already informed gives
     * "2". The blank fallback cannot be reached once validarDados has passed.
     */
    private String buscarDeclaracao() {
        if (rdbPrimeiraDeclaracao.isSelected()) {
            return "1";
        } else if (rdbInformouCAGED.isSelected()) {
            return "2";
        } else {
            return " ";
        }
    }

    /**
     * Maps the change type to a code: Nada gives "1", Alterar gives "2" and Encerramento gives
     * "3". The codes do not follow the on-screen order, where Nada is first but Alterar is second.
     * The blank fallback is only for the unvalidated case.
     */
    private Object buscarTipoDeclaracao() {
        if (rdbAlterar.isSelected()) {
            return "2";
        } else if (rdbNada.isSelected()) {
            return "1";
        } else if (rdbEncerramento.isSelected()) {
            return "3";
        } else {
            return " ";
        }
    }

    /**
     * The task is labelled with this class's canonical name and a status text. The main frame is
     * left to start it and run gerarArquivoCaged.
     */
    private void abrirArquivoCaged() {
        MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(), "Gerando arquivo CAGED") {
            @Override
            public void run() {
                gerarArquivoCaged();
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * A null from the field is reported as 0, so AFASTADOS is never null in the map.
     */
    private Long getNrAfastadosSemFolha() {
        return txtNrAfastadosSemFolha.getLong() == null ? 0L : txtNrAfastadosSemFolha.getLong();
    }

    /**
     * Skips the lookup when no date is entered, leaving the current count unchanged.
     */
    private void buscarAfastadosSemFolha() {
        try {
            if (txtPeriodo.getCurrentDate() != null) {
                Long qtdadeAfastados = 0l;
                // Passes the typed date as periodoCaged to the collaborator service operation
                // afastadosSemFolhaCaged and casts the result to Long.
                qtdadeAfastados = (Long) ServiceFactory.getColaboradorService().execute(
                        CoreRequestContext.newInstance().setAttribute("periodoCaged", txtPeriodo.getCurrentDate()), "afastadosSemFolhaCaged");
                txtNrAfastadosSemFolha.setLong(qtdadeAfastados);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar Afastados sem Folha.");
        }
    }

    /**
     * The mensal request goes through CoreServiceFactory, while the diario and acerto ones go
     * through ServiceFactory; all three send the same request attributes.
     */
    private void gerarArquivoMensal(Integer mes, HashMap h) throws ExceptionService {

        String nome = "CAGED_MENSAL.M";

        // Pads one-digit months with a zero: month 2 gives CAGED_MENSAL.M02 and month 12 gives
        // CAGED_MENSAL.M12.
        nome = nome + String.valueOf(mes.toString().length() == 1 ? "0" + mes : mes);

        // The name is only the suggested file name; the user picks the folder and may change it,
        // and the returned File is what the service writes to.
        File f = contato.util.contatofilechooser.ContatoFileChooserUtilities.getDirectoryAndFileToSave(nome);

        // A cancelled chooser returns null; the method then shows a prompt and returns without
        // calling the service.
        if (f == null) {
            DialogsHelper.showError("Primeiro, selecione uma pasta onde o arquivo será salvo. ");
            return;
        }

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("file", f);
        request.setAttribute("hash", h);
        request.setAttribute("nome", nome);
        request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());

        // The service reports success as a Boolean, unboxed here; false shows a support message,
        // while an exception goes to gerarArquivoCaged's catch.
        boolean retorno = (Boolean) CoreServiceFactory.getServiceGeracaoCaged().execute(request, "gerarArquivoCagedMensal");
        if (retorno) {
            DialogsHelper.showInfo("ARQUIVO GERADO COM SUCESSO");
        } else {
            DialogsHelper.showError("ERRO AO GERAR ARQUIVO, ENTRE EM CONTATO COM SUPORTE TECNICO");
        }
    }

    private void gerarArquivoDiario(Integer mes, HashMap h) throws ExceptionService {

        String nome = "CAGED_DIARIO.M";

        // Same zero-padding as the mensal file, giving names such as CAGED_DIARIO.M05 for month 5.
        nome = nome + String.valueOf(mes.toString().length() == 1 ? "0" + mes : mes);

        File f = contato.util.contatofilechooser.ContatoFileChooserUtilities.getDirectoryAndFileToSave(nome);

        if (f == null) {
            DialogsHelper.showError("Primeiro, selecione uma pasta onde o arquivo será salvo. ");
            return;
        }

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("file", f);
        request.setAttribute("hash", h);
        request.setAttribute("nome", nome);
        request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());

        // Calls the gerarArquivoCagedDiario operation with the same four attributes as the mensal
        // request.
        boolean retorno = (Boolean) ServiceFactory.getServiceGeracaoCaged().execute(request, "gerarArquivoCagedDiario");
        if (retorno) {
            DialogsHelper.showInfo("ARQUIVO GERADO COM SUCESSO");
        } else {
            DialogsHelper.showError("ERRO AO CRIAR ARQUIVO, ENTRE EM CONTATO COM O SUPORTE TECNICO");
        }
    }

    private void gerarArquivoAcerto(Integer mes, HashMap h) throws ExceptionService {

        String nome = "CAGED_ACERTO.M";

        // Same zero-padding, giving names such as CAGED_ACERTO.M11 for month 11.
        nome = nome + String.valueOf(mes.toString().length() == 1 ? "0" + mes : mes);

        File f = contato.util.contatofilechooser.ContatoFileChooserUtilities.getDirectoryAndFileToSave(nome);

        if (f == null) {
            DialogsHelper.showError("Primeiro, selecione uma pasta onde o arquivo será salvo. ");
            return;
        }

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("file", f);
        request.setAttribute("hash", h);
        request.setAttribute("nome", nome);
        request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());

        // Calls the gerarArquivoCagedAcerto operation. The result is handled as in the other two
        // generators: success shows an info dialog, false shows a support error.
        boolean retorno = (Boolean) ServiceFactory.getServiceGeracaoCaged().execute(request, "gerarArquivoCagedAcerto");
        if (retorno) {
            DialogsHelper.showInfo("ARQUIVO GERADO COM SUCESSO");
        } else {
            DialogsHelper.showError("ERRO AO CRIAR ARQUIVO, ENTRE EM CONTATO COM O SUPORTE TECNICO");
        }
    }
}
