/*
 * Builds and saves a health-plan benefit closing (FechamentoPlanoSaude) for one period, and shows
 * its per-employee lines and import inconsistencies in two tabs. processarBeneficio collects the
 * period, a chosen agreement layout and, unless only the monthly fee is processed, an input file.
 * It sends these to the "efetuarImportacaoPlanoSaude" service, and processarInformacao sorts the
 * returned objects into the two tables. currentObjectToScreen and screenToCurrentObject move data
 * between the VO and the widgets, with the update timestamp kept in a field between them. The
 * "Importar Eventos" menu option runs efetuandoImportacaoPlanoSaude as a MentorRunnable, sending
 * the loaded closing and the period's payroll openings to the "fechamentoPlanoSaude" service.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficioplanosaude;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ExportacaoArquivoConveniosFolha;
import com.touchcomp.basementor.model.vo.FechamentoPlanoSaude;
import com.touchcomp.basementor.model.vo.FechamentoPlanoSaudeColaborador;
import com.touchcomp.basementor.model.vo.InconsistenciasPlanoSaude;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.touchvomodel.VOProcessResult;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficioplanosaude.model.FechamentoPlanoSaudeColumnModel;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficioplanosaude.model.FechamentoPlanoSaudeTableModel;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficioplanosaude.model.InconsistenciasPlanoColumnModel;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficioplanosaude.model.InconsistenciasPlanoTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class FechamentoPlanoSaudeFrame extends BasePanel implements OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * No widget shows the update timestamp, so it is held here from load to save. Without it,
     * screenToCurrentObject would build a VO whose update date is null.
     */
    private Timestamp dataAtualizacao;

    /**
     * Creates new form FechamentoPlanoSaudeFrame
     */
    public FechamentoPlanoSaudeFrame() {
        initComponents();
        // Must follow initComponents: it replaces the placeholder DefaultTableModels that
        // initComponents installs with the real table and column models.
        initTable();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblBeneficios = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblInconsistencias = new ContatoTable();
        contatoButton1 = new ContatoButton();
        chcSomenteMensalidade = new ContatoCheckBox();
        contatoButton2 = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        // The placeholder model with four blank rows is only temporary; initTable replaces it
        // before the screen is used. The same applies to tblInconsistencias below.
        tblBeneficios.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblBeneficios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);
        contatoTabbedPane1.addTab("Beneficios", contatoPanel1);

        tblInconsistencias.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblInconsistencias);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);
        contatoTabbedPane1.addTab("Inconsistencias", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        contatoButton1.setText("Processar Beneficio");
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoButton1, gridBagConstraints);

        chcSomenteMensalidade.setText("Processar apenas mensalidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcSomenteMensalidade, gridBagConstraints);

        contatoButton2.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        contatoButton2.setText("Remover");
        contatoButton2.setMaximumSize(new Dimension(165, 27));
        contatoButton2.setMinimumSize(new Dimension(165, 27));
        contatoButton2.setPreferredSize(new Dimension(165, 27));
        contatoButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoButton2, gridBagConstraints);
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        processarBeneficio();
    }

    private void contatoButton2ActionPerformed(ActionEvent evt) {
        // Removes only the rows selected in the benefits tab. Inconsistency rows are never removed
        // here and are not saved by screenToCurrentObject.
        tblBeneficios.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public void currentObjectToScreen() {
        // When no record is loaded, the widgets are left exactly as they were.
        if (currentObject != null) {
            FechamentoPlanoSaude vo = ((FechamentoPlanoSaude) currentObject);

            // A new record with a null or zero identifier leaves the header's identifier field
            // untouched instead of writing an empty value into it.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }

            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtPeriodo.setPeriod(vo.getPeriodoApuracao());
            // Appends the record's lines to tblBeneficios, so lines loaded or imported earlier
            // also stay in the table.
            tblBeneficios.addRows(vo.getFechamentoColaboradores(), false);

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new VO is always built rather than editing currentObject, so any VO field not copied
        // below is lost on save. The identifier is kept only when the header holds a positive
        // value.
        FechamentoPlanoSaude vo = new FechamentoPlanoSaude();

        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        // The final date of the period is stored as the assessment period, while
        // processarBeneficio sends the initial date of the same period to the import service.
        vo.setPeriodoApuracao(txtPeriodo.getFinalDate());
        vo.setFechamentoColaboradores(tblBeneficios.getObjects());

        // Each line gets a back-reference to this new parent, because the old parent object is
        // discarded when currentObject is replaced.
        for (FechamentoPlanoSaudeColaborador item : vo.getFechamentoColaboradores()) {
            item.setFechamento(vo);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOFechamentoPlanoSaude();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the period first and then the lines, and stops at the first failure after showing
        // a message and moving focus to the field at fault. It reads currentObject, so
        // screenToCurrentObject must already have run.
        boolean retValue = true;
        FechamentoPlanoSaude vo = (FechamentoPlanoSaude) currentObject;
        retValue = TextValidation.validateRequired(vo.getPeriodoApuracao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Periodo de Apuração");
            txtPeriodo.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getFechamentoColaboradores());
        if (!retValue) {
            DialogsHelper.showError("Informe os Beneficios");
            tblBeneficios.requestFocus();
            return false;
        }

        return retValue;
    }

    private void processarBeneficio() {
        try {
            // Steps run in a fixed order: period, agreement layouts, chosen layout, optional file,
            // service call, then filling the tables. Each missing input shows a message and ends
            // the method with nothing imported.
            if (txtPeriodo.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo de Apuração");
                return;
            }
            // At least one agreement-layout record must exist, because the user can only choose
            // from the records loaded here.
            List convenios = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOExportacaoArquivoConveniosFolha());
            if (convenios.isEmpty()) {
                DialogsHelper.showError("Primeiro, cadastre as parametrizações de convenios");
                return;
            }

            ExportacaoArquivoConveniosFolha exp = (ExportacaoArquivoConveniosFolha) DialogsHelper.showInputDialog(" ", "CONVENIOS", convenios.toArray());
            // A cancelled choice comes back as null and stops the import.
            if (exp == null) {
                DialogsHelper.showError("Informe o Convenio a ser Importado");
                return;
            }

            File arquivo = null;

            // The file is asked for only when "Processar apenas mensalidade" is unchecked. When
            // the box is checked, the "file" attribute is sent as null.
            if (!chcSomenteMensalidade.isSelected()) {
                arquivo = ContatoFileChooserUtilities.getFileToLoad();
                if (arquivo == null) {
                    DialogsHelper.showInfo("Nenhum arquivo informado");
                    return;
                }
            }

            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // Sends the initial date of the selected period to the import service.
            context.setAttribute("periodo", txtPeriodo.getInitialDate());
            context.setAttribute("file", arquivo);
            context.setAttribute("exp", exp);

            // The service returns a list of HashMaps, each carrying one result object under
            // "OBJETO".
            List retorno = (List) CoreServiceFactory.getServiceFechamentoPlanoSaude().execute(context, "efetuarImportacaoPlanoSaude");

            processarInformacao(retorno);

            // The success message is shown even when the service returned inconsistency rows, so
            // the user has to check that tab.
            DialogsHelper.showInfo("Beneficios Importados com sucesso!");

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught and shown to the user; any other exception leaves
            // this method.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void initTable() {
        // Both tables start with empty lists and are made read-write, so their rows can also be
        // edited on screen.
        tblBeneficios.setModel(new FechamentoPlanoSaudeTableModel(new ArrayList()));
        tblBeneficios.setColumnModel(new FechamentoPlanoSaudeColumnModel());
        tblBeneficios.setAutoKeyEventListener(true);
        tblBeneficios.setReadWrite();

        tblInconsistencias.setModel(new InconsistenciasPlanoTableModel(new ArrayList()));
        tblInconsistencias.setColumnModel(new InconsistenciasPlanoColumnModel());
        tblInconsistencias.setAutoKeyEventListener(true);
        tblInconsistencias.setReadWrite();
    }

    /**
     * Splits the service result by type. InconsistenciasPlanoSaude objects go to the
     * inconsistencies tab, and every other object is cast to FechamentoPlanoSaudeColaborador. The
     * import service therefore has to return only these two types. New rows are appended to
     * whatever the tables already hold.
     */
    private void processarInformacao(List retorno) {
        List<InconsistenciasPlanoSaude> inconsistencias = new ArrayList<InconsistenciasPlanoSaude>();
        List<FechamentoPlanoSaudeColaborador> fechamentos = new ArrayList<FechamentoPlanoSaudeColaborador>();
        for (Object object : retorno) {
            HashMap map = (HashMap) object;
            Object obj = map.get("OBJETO");
            if (obj instanceof InconsistenciasPlanoSaude) {
                inconsistencias.add((InconsistenciasPlanoSaude) obj);
            } else {
                fechamentos.add((FechamentoPlanoSaudeColaborador) obj);
            }
        }

        tblBeneficios.addRows(fechamentos, false);
        tblInconsistencias.addRows(inconsistencias, false);
    }

    @Override
    public List getOptions() {
        // Only one menu option exists, with id 1, and processOption matches on that id.
        OptionMenu op1 = OptionMenu.newInstance()
                .setIdOption(1).setTexto("Importar Eventos");

        return Arrays.asList(op1);
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            importarEventos();
        }
    }

    private void importarEventos() {
        // The work is registered with MainFrame as a MentorRunnable under this class's canonical
        // name and a progress description, and is not run directly from the menu handler.
        MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName(), "Efetuando Importação do Plano de Saude") {
            @Override
            public void run() {
                efetuandoImportacaoPlanoSaude();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    private void efetuandoImportacaoPlanoSaude() {
        try {
            // Only screen state 0 is accepted. Any other state stops the run with a message before
            // currentObject is read.
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }

            FechamentoPlanoSaude vo = (FechamentoPlanoSaude) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }

            // Gets the payroll-type period openings whose final date equals the closing's period.
            // The list is sent to the service together with the closing.
            List aberturas = getAberturas(vo.getPeriodoApuracao());

            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("vo", currentObject);
            context.setAttribute("aberturas", aberturas);

            // The result map is expected to contain "ERROS" with a VOProcessResult and
            // "COLABORADORES_SEM_FOLHA" with a list of Colaborador.
            HashMap resultado = (HashMap) ServiceFactory.getServiceLancamentoExcelFolha().execute(context, "fechamentoPlanoSaude");
            VOProcessResult processResult = (VOProcessResult) resultado.get("ERROS");

            List<Colaborador> colaboradoresSemFolha = (List<Colaborador>) resultado.get("COLABORADORES_SEM_FOLHA");
            // Employees without a payroll sheet are offered a sheet only when the result has
            // errors. A run without errors just reports success.
            if (processResult.hasErrors()) {
                DialogsHelper.showBigInfo("Integração realizada. Alguns problemas foram encontrados: " + processResult.toString());

                if (!colaboradoresSemFolha.isEmpty()) {
                    int ret = DialogsHelper.showQuestion("Existem Colaboradores, sem folha criada. Deseja criar as mesmas?");
                    // Only the yes answer (0) creates the sheets, for the same period as the
                    // closing.
                    if (ret == 0) {
                        CoreRequestContext request = new CoreRequestContext();
                        request.setAttribute("COLABORADORES", colaboradoresSemFolha);
                        request.setAttribute("PERIODO", vo.getPeriodoApuracao());
                        ServiceFactory.getServiceFechamentoPeriodo().execute(request, "criarFolhaColaboradorIndividual");
                        DialogsHelper.showInfo("Folhas criadas com sucesso.");
                    }
                }

            } else {
                DialogsHelper.showInfo("Fechamento realizado e dados replicados.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private List getAberturas(Date periodoApuracao) throws ExceptionService {
        // Loads every period opening whose dataFinal equals the given period, ordered by
        // identificador.
        List aberturas = (List) CoreService.simpleFindByCriteria(DAOFactory.getInstance()
                .getAberturaPeriodoDAO(), "dataFinal", periodoApuracao,
                0, "identificador", true);

        List aux = new ArrayList();

        // Keeps only the openings whose calculation type has the regular payroll folha type. For
        // example, if a period has three openings and only two use CALCULO_FOLHA_DE_PAGAMENTO, two
        // are returned. When no opening matches, the list is empty.
        for (Object ab : aberturas) {
            AberturaPeriodo abertura = (AberturaPeriodo) ab;
            if (abertura.getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
                aux.add(abertura);
            }
        }

        return aux;
    }

    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoCheckBox chcSomenteMensalidade;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    /**
     * Holds the FechamentoPlanoSaudeColaborador rows that screenToCurrentObject saves as the
     * closing's lines.
     */
    private ContatoTable tblBeneficios;
    /**
     * Shows the InconsistenciasPlanoSaude rows from the last import. They are only displayed and
     * are never written into the saved VO.
     */
    private ContatoTable tblInconsistencias;
    private ContatoPeriodTextField txtPeriodo;
}
