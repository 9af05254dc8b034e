/*
 * Form for an ArquivoDirf record, and the place where its DIRF text file is generated. adicionar
 * places each field on a GridBagLayout, using two grid rows for each logical row.
 * screenToCurrentObject builds a fresh record from the screen, which isValidBeforeSave and
 * processOption then read from currentObject. The "Gerar Arquivo" option picks a ServiceDirf
 * operation from the base year, asks for a destination file, and hands both to a MentorRunnable
 * registered on MainFrame that calls gerarArquivoDirf. print opens a report frame with three
 * panels.
 */
package mentor.gui.frame.rh.geracaoarquivos.dirf;

import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.geracaoarquivos.dirf.relatorios.RelatorioConferenciaDirfFrame;
import mentor.gui.frame.rh.geracaoarquivos.dirf.relatorios.RelatorioConferenciaSiglaDirfFrame;
import mentor.gui.frame.rh.geracaoarquivos.dirf.relatorios.RelatorioInformeRendimentoDirfFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.impl.dirf.ServiceDirf;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Record of a DIRF declaration (base year, company, responsible people and indicators); the
 * option "Gerar Arquivo" writes its file through ServiceDirf with the layout of the base year, and
 * print opens the DIRF checks and income statement of the record.
 */
public class ArquivoDirfFrame extends BasePanel implements OptionMenuClass {

    /**
     * Used only by gerarArquivoDirf, to log service failures.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataCadastro = new ContatoDateTextField();
    private final ContatoLongTextField txtAnoBase = new ContatoLongTextField();
    private final SearchEntityFrame pnlEmpresaRH = new SearchEntityFrame();
    private final PessoaSearchFrame pnlResponsavelArquivo = new PessoaSearchFrame();
    private final SearchEntityFrame pnlResponsavelEmpresa = new SearchEntityFrame();
    private final ContatoRadioButton rdbOriginal = new ContatoRadioButton();
    private final ContatoRadioButton rdbRetificadora = new ContatoRadioButton();
    /**
     * The group keeps Original and Retificadora mutually exclusive, and clearScreen starts it on
     * Original.
     */
    private final ContatoButtonGroup btnGroupEscrituracao = new ContatoButtonGroup();
    private final ContatoTextField txtNrRecibo = new ContatoTextField();
    private final ContatoCheckBox chkSocioOstensivo = new ContatoCheckBox();
    private final ContatoCheckBox chkPlanoSaude = new ContatoCheckBox();
    private final ContatoCheckBox chkSituacaoEspecial = new ContatoCheckBox();
    private final ContatoDateTextField txtDataEvento = new ContatoDateTextField();
    /**
     * screenToCurrentObject does not copy this box into the record; it is read only by
     * getMetodoGeracao for base year 2016 and is reset by clearScreen.
     */
    private final ContatoCheckBox chkMatrizFilial = new ContatoCheckBox();

    public ArquivoDirfFrame() {
        initComponents();
        // EmpresaRh lookups go through the HR DAO and the responsible company through the core
        // Empresa DAO; pnlResponsavelArquivo is a PessoaSearchFrame and is given no DAO here.
        pnlEmpresaRH.setBaseDAO(DAOFactory.getInstance().getEmpresaRhDAO());
        pnlResponsavelEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        rdbOriginal.setText("Original");
        rdbRetificadora.setText("Retificadora");
        btnGroupEscrituracao.add(rdbOriginal);
        btnGroupEscrituracao.add(rdbRetificadora);
        chkSocioOstensivo.setText("Sócio ostensivo responsável por SCP");
        chkPlanoSaude.setText("Plano privado de assistência à saúde - coletivo empresarial");
        chkSituacaoEspecial.setText("Declaração de situação especial");
        chkMatrizFilial.setText("Declarar matriz e filiais juntas (ano-base 2016)");
        pnlEmpresaRH.setBorder(javax.swing.BorderFactory.createTitledBorder("Empresa RH"));
        pnlResponsavelArquivo.setBorder(javax.swing.BorderFactory.createTitledBorder("Responsável pelo preenchimento"));
        pnlResponsavelEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder("Responsável pela empresa perante o CNPJ"));
        // The event date field is registered with the enable control of the special-situation
        // check box.
        chkSituacaoEspecial.addComponentToControlEnable(txtDataEvento);
        // Because both radio buttons share a group, this listener also fires when Original takes
        // the selection, so the receipt field is enabled only while Retificadora is selected.
        rdbRetificadora.addItemListener(e -> txtNrRecibo.setEnabled(rdbRetificadora.isSelected()));

        // Minimum and preferred width are both fixed at 80 so GridBagLayout does not resize the
        // identifier.
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        adicionar("Identificador", txtIdentificador, 0, 0);
        adicionar("Data Cadastro", txtDataCadastro, 1, 0);
        adicionar("Ano Base", txtAnoBase, 2, 0);
        // Logical rows 1, 6 and 11 are never used, so their grid rows stay empty and take no
        // height.
        adicionar(null, pnlEmpresaRH, 0, 2);
        adicionar(null, pnlResponsavelArquivo, 0, 3);
        adicionar(null, pnlResponsavelEmpresa, 0, 4);
        adicionar(null, rdbOriginal, 0, 5);
        adicionar(null, rdbRetificadora, 1, 5);
        adicionar("Nr. Recibo da declaração retificada", txtNrRecibo, 2, 5);
        adicionar(null, chkSocioOstensivo, 0, 7);
        adicionar(null, chkPlanoSaude, 0, 8);
        adicionar(null, chkSituacaoEspecial, 0, 9);
        adicionar("Data do Evento", txtDataEvento, 0, 10);
        adicionar(null, chkMatrizFilial, 0, 12);
    }

    /**
     * Puts the component at column x of row y, under its label (when given) at row y - 1; the
     * search panels and check boxes span the whole width.
     */
    private void adicionar(String rotulo, Component componente, int x, int y) {
        // A component spans three columns only when it has no label, sits in column 0 and is not a
        // radio button. For example, pnlEmpresaRH spans three columns, rdbOriginal stays one wide
        // so rdbRetificadora fits beside it, and txtDataEvento stays one wide because it has a
        // label.
        boolean largo = rotulo == null && x == 0 && !(componente instanceof ContatoRadioButton);
        if (rotulo != null) {
            // Logical row y maps to grid row 2y for the label and 2y + 1 for the component; for
            // example, "Nr. Recibo" at y 5 puts its label on grid row 10 and txtNrRecibo on row
            // 11, beside the radio buttons.
            add(new ContatoLabel(rotulo), restricoes(x, y * 2, false));
        }
        add(componente, restricoes(x, y * 2 + 1, largo));
    }

    private GridBagConstraints restricoes(int x, int y, boolean largo) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = largo ? 3 : 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(0, 3, 3, 3);
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        // A null record leaves the screen as it was.
        if (currentObject != null) {
            ArquivoDirf vo = (ArquivoDirf) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtAnoBase.setLong(vo.getAnoBase());
            pnlEmpresaRH.setCurrentObject(vo.getEmpresaRh());
            pnlEmpresaRH.currentObjectToScreen();
            pnlResponsavelArquivo.setCurrentObject(vo.getResponsavelArquivo());
            pnlResponsavelArquivo.currentObjectToScreen();
            pnlResponsavelEmpresa.setCurrentObject(vo.getResponsavelEmpresa());
            pnlResponsavelEmpresa.currentObjectToScreen();
            // A null or 0 type shows Original and any other value shows Retificadora; setting both
            // buttons keeps the group and the receipt field's enabled state in step.
            boolean retificadora = vo.getTipoEscrituracao() != null && vo.getTipoEscrituracao() != 0;
            rdbRetificadora.setSelected(retificadora);
            rdbOriginal.setSelected(!retificadora);
            txtNrRecibo.setText(vo.getNrRecibo());
            chkSocioOstensivo.setSelectedFlag(vo.getIndicadorSocioOstensivo());
            chkPlanoSaude.setSelectedFlag(vo.getIndicadorPlanoSaude());
            chkSituacaoEspecial.setSelectedFlag(vo.getIndicadorDeclaracao());
            txtDataEvento.setCurrentDate(vo.getDataEvento());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new ArquivoDirf is built each time instead of updating currentObject. The identifier
        // is copied only when it is above 0, so a zero or empty identifier leaves it unset.
        ArquivoDirf vo = new ArquivoDirf();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setAnoBase(txtAnoBase.getLong());
        vo.setEmpresaRh((EmpresaRh) pnlEmpresaRH.getCurrentObject());
        vo.setResponsavelArquivo((Pessoa) pnlResponsavelArquivo.getCurrentObject());
        vo.setResponsavelEmpresa((Empresa) pnlResponsavelEmpresa.getCurrentObject());
        // The type is 1 for Retificadora and 0 otherwise. The receipt number and the event date
        // are kept only while their option is chosen, so text left in a disabled field is dropped.
        vo.setTipoEscrituracao(rdbRetificadora.isSelected() ? 1 : 0);
        vo.setNrRecibo(rdbRetificadora.isSelected() ? txtNrRecibo.getText() : null);
        vo.setIndicadorSocioOstensivo(chkSocioOstensivo.isSelectedFlag());
        vo.setIndicadorPlanoSaude(chkPlanoSaude.isSelectedFlag());
        vo.setIndicadorDeclaracao(chkSituacaoEspecial.isSelectedFlag());
        vo.setDataEvento(chkSituacaoEspecial.isSelected() ? txtDataEvento.getCurrentDate() : null);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOArquivoDirf();
    }

    @Override
    public void getFirstFocus() {
        txtAnoBase.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // A cleared screen starts with today's date, no people or companies, Original selected and
        // the matrix-and-branch option off.
        txtDataCadastro.setCurrentDate(new Date());
        pnlEmpresaRH.setCurrentObject(null);
        pnlResponsavelArquivo.setCurrentObject(null);
        pnlResponsavelEmpresa.setCurrentObject(null);
        rdbOriginal.setSelected(true);
        chkMatrizFilial.setSelected(false);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in this order and stop at the first failure, focusing its field. The
        // responsible person passes only when every non-digit is stripped from the document number
        // and exactly 11 digits remain; for example, "123.456.789-09" passes, while a 14-digit
        // number fails.
        ArquivoDirf vo = (ArquivoDirf) currentObject;
        if (vo.getAnoBase() == null || vo.getAnoBase() == 0) {
            DialogsHelper.showError("Informe o Ano Base.");
            txtAnoBase.requestFocus();
            return false;
        }
        if (vo.getEmpresaRh() == null) {
            DialogsHelper.showError("Informe a Empresa RH.");
            pnlEmpresaRH.requestFocus();
            return false;
        }
        if (vo.getResponsavelArquivo() == null || vo.getResponsavelArquivo().getComplemento() == null
                || vo.getResponsavelArquivo().getComplemento().getCnpj() == null
                || vo.getResponsavelArquivo().getComplemento().getCnpj().replaceAll("\\D", "").length() != 11) {
            DialogsHelper.showError("Informe o responsável pelo preenchimento, uma pessoa física (CPF).");
            pnlResponsavelArquivo.requestFocus();
            return false;
        }
        if (vo.getTipoEscrituracao() != 0 && (vo.getNrRecibo() == null || vo.getNrRecibo().trim().isEmpty())) {
            DialogsHelper.showError("Informe o número do recibo da declaração retificada.");
            txtNrRecibo.requestFocus();
            return false;
        }
        if (vo.getIndicadorDeclaracao() == 1 && vo.getDataEvento() == null) {
            DialogsHelper.showError("Informe a data do evento da situação especial.");
            txtDataEvento.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        // This is the only option offered, and processOption does not look at which option was
        // chosen.
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        ArquivoDirf vo = (ArquivoDirf) currentObject;
        // Generation is refused in screen states 1 and 2, then when there is no record, no layout
        // for the base year or no destination file; each refusal shows a message and returns.
        if (getCurrentState() == 2 || getCurrentState() == 1) {
            DialogsHelper.showError("Status do Recurso não permite está Operação");
            return;
        }
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione um registro Dirf a ser gerado.");
            return;
        }
        String metodo = getMetodoGeracao(vo.getAnoBase());
        if (metodo == null) {
            DialogsHelper.showError("Não há leiaute da DIRF para o ano-base " + vo.getAnoBase() + ".");
            return;
        }
        // The suggested name carries the base year, for example DIRF_2020.txt for base year 2020.
        File file = ContatoFileChooserUtilities.getDirectoryAndFileToSave("DIRF_" + vo.getAnoBase() + ".txt");
        if (file == null) {
            DialogsHelper.showError("Primeiro, selecione uma pasta onde será salvo o arquivo.");
            return;
        }
        // Generation runs in a MentorRunnable registered with MainFrame, with the body panel as
        // its component and LOCK_SCREEN as its screen state; processOption returns as soon as the
        // task is registered.
        MentorRunnable mentorRunnable = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Dirf") {
            @Override
            public void run() {
                gerarArquivoDirf(vo, file, metodo);
            }
        };
        mentorRunnable.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        mentorRunnable.setStateScreen(MentorRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(mentorRunnable);
    }

    /**
     * The ServiceDirf operation of the layout of the base year; null when there is none.
     */
    private String getMetodoGeracao(Long anoBase) {
        // A null year is switched as 0 and falls to default. For example, 2016 with
        // chkMatrizFilial ticked gives the matrix-and-branch operation and unticked gives the
        // plain 2016 one, while 2024 gives null.
        switch (anoBase != null ? anoBase.intValue() : 0) {
            case 2013: return ServiceDirf.GERAR_ARQUIVO_DIRF_ANO_BASE_2013;
            case 2014: return ServiceDirf.GERAR_ARQUIVO_DIRF_ANO_BASE_2014;
            case 2015: return ServiceDirf.GERAR_ARQUIVO_DIRF_ANO_BASE_2015;
            case 2016: return chkMatrizFilial.isSelected() ? ServiceDirf.GERAR_ARQUIVO_DIRF_2016_MATRIZ_FILIAL
                    : ServiceDirf.GERAR_ARQUIVO_DIRF_ANO_BASE_2016;
            case 2017: return ServiceDirf.GERAR_ARQUIVO_DIRF_2017;
            case 2018: return ServiceDirf.GERAR_ARQUIVO_DIRF_2018;
            case 2019: return ServiceDirf.GERAR_ARQUIVO_DIRF_2019;
            case 2020: return ServiceDirf.GERAR_ARQUIVO_DIRF_2020;
            case 2021: return ServiceDirf.GERAR_ARQUIVO_DIRF_2021;
            case 2022: return ServiceDirf.GERAR_ARQUIVO_DIRF_2022;
            case 2023: return ServiceDirf.GERAR_ARQUIVO_DIRF_2023;
            default: return null;
        }
    }

    private void gerarArquivoDirf(ArquivoDirf vo, File file, String metodo) {
        try {
            // The record and the destination travel in a CoreRequestContext under the keys
            // "arquivoDirf" and "file", and metodo names the service operation to execute.
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("arquivoDirf", vo);
            // The writer of base year 2013 takes the folder and names the file DIRF_<ano>.txt in it.
            requestContext.setAttribute("file", ServiceDirf.GERAR_ARQUIVO_DIRF_ANO_BASE_2013.equals(metodo)
                    ? file.getParentFile() : file);
            ServiceFactory.getServiceDirf().execute(requestContext, metodo);
            // Success and ExceptionService failures are both reported in a dialog, and a failure
            // is also logged.
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo:\n" + ex.getMessage());
        }
    }

    @Override
    public void print() throws ExceptionService {
        // Three report panels are put into the frame returned by getInstance, which is then sized
        // 1300 by 400 and centred on the screen.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.setTitle("RELATORIOS CONFERENCIA DIRF");
        relatorio.putPanel("Conferência Folha Dirf", new RelatorioConferenciaDirfFrame());
        relatorio.putPanel("Conferência por Sigla", new RelatorioConferenciaSiglaDirfFrame());
        relatorio.putPanel("Informe de Rendimentos", new RelatorioInformeRendimentoDirfFrame());
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }
}
