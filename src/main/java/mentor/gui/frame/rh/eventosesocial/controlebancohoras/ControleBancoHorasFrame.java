/*
 * Screen for an hour-bank record (ControleBancoHorasFolha) for one company and period, holding one
 * ColaboradorBancoHoras row per employee in a colour-coded table. Hours are kept in clock form,
 * where the fraction is minutes (1.30 means 1h30). getHoraParaDouble and getDoubleParaHora convert
 * to and from decimal hours so balances can be summed, and any cell edit or import recomputes the
 * balance of every row. Processing fetches rows from the hour-bank service for the chosen period,
 * and menu options export a spreadsheet, import spreadsheet values into the rows, integrate the
 * record into payroll, or email it. Records move between screen and object through
 * currentObjectToScreen and screenToCurrentObject; the latter also fills each row's decimal fields
 * and back-reference before saving.
 */
package mentor.gui.frame.rh.eventosesocial.controlebancohoras;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorBancoHoras;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.ControleBancoHorasFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableCellRenderer;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.eventosesocial.controlebancohoras.model.ControleBHColaboradorColumnModel;
import mentor.gui.frame.rh.eventosesocial.controlebancohoras.model.ControleBHColaboradorTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ControleBancoHorasFrame extends BasePanel implements OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp of the loaded record, kept so screenToCurrentObject can copy it into the
     * new object it builds; the screen has no field showing it.
     */
    private Timestamp dataAtualizacao;

    public ControleBancoHorasFrame() {

        initComponents();
        // initTable must run after initComponents, because it replaces the placeholder model set
        // there with the real row model and column model.
        initTable();

    }

    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtPeriodoApuracao = new ContatoPeriodTextField();
        btnProcessarInformacao = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        // The table comes from createTableApuracaoHoras, so its renderer colours rows by balance
        // from the start.
        tblColaboradores = createTableApuracaoHoras();
        contatoLabel5 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Periodo Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodoApuracao, gridBagConstraints);

        btnProcessarInformacao.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnProcessarInformacao.setText("Processar Informações");
        btnProcessarInformacao.addActionListener((ActionEvent evt) -> {
            btnProcessarInformacaoActionPerformed(evt);
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(btnProcessarInformacao, gridBagConstraints);

        // Placeholder four-column model; initTable overwrites it in the constructor, so these
        // titles and empty rows are never used.
        tblColaboradores.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblColaboradores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

        // The three legend labels use the same colours that the table renderer applies to
        // negative, zero and positive balances.
        contatoLabel5.setBackground(new java.awt.Color(255, 0, 0));
        contatoLabel5.setText("Saldo Negativo");
        contatoLabel5.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel8.setBackground(new java.awt.Color(255, 255, 255));
        contatoLabel8.setText("Saldo Zerado");
        contatoLabel8.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        // gridx 5 puts the positive legend between the negative one (4) and the zero one (6) on
        // the button's row.
        contatoLabel9.setBackground(new java.awt.Color(255, 255, 0));
        contatoLabel9.setText("Saldo Positivo");
        contatoLabel9.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel9, gridBagConstraints);

    }

    private void btnProcessarInformacaoActionPerformed(ActionEvent evt) {

        // Processing runs as a background task, not on the event thread.
        this.buscarColaboradores();
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every field as it is.
        if (currentObject != null) {
            ControleBancoHorasFolha vo = (ControleBancoHorasFolha) currentObject;
            // The identifier is shown only when it is a positive number, so a new or zero-id
            // record keeps the header's own value.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            txtPeriodoApuracao.setPeriod(vo.getPeriodoApuracao());
            // Rows are the record's own ColaboradorBancoHoras objects, so later cell edits change
            // them directly.
            tblColaboradores.addRows(vo.getColaboradores(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object on every call instead of changing the loaded one; identifier,
        // dates and rows are copied from the screen into it.
        ControleBancoHorasFolha vo = new ControleBancoHorasFolha();

        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);

        // Only the period's final date is stored; naoExisteCadastro looks up existing records by
        // the same final date.
        vo.setPeriodoApuracao(this.txtPeriodoApuracao.getFinalDate());

        vo.setColaboradores(tblColaboradores.getObjects());
        // Before saving, each row gets its decimal-hour fields from its clock values and a link
        // back to the new parent object.
        for (ColaboradorBancoHoras item : vo.getColaboradores()) {
            calcularDemais(item);
            item.setControleBdHoras(vo);

        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOControleBancoHorasFolha();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoApuracao.requestFocus();
    }

    private void initTable() {
        // Any cell edit recalculates the balance of all rows, not only the edited one, and then
        // repaints.
        tblColaboradores.setModel(new ControleBHColaboradorTableModel(new ArrayList<ColaboradorBancoHoras>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularSaldoAtualBancoHoras();
                tblColaboradores.repaint();

            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Cells can be edited only in states 1 and 2; in any other state the whole table
                // is read-only, whatever the column model allows.
                if (getCurrentState() == 1 || getCurrentState() == 2) {
                    return super.isCellEditable(rowIndex, columnIndex);
                } else {
                    return false;
                }
            }
        });
        tblColaboradores.setColumnModel(new ControleBHColaboradorColumnModel());
        tblColaboradores.setAutoKeyEventListener(true);
        tblColaboradores.setReadWrite();
        tblColaboradores.setGetOutTableLastCell(false);
        tblColaboradores.setProcessFocusFirstCell(false);

        tblColaboradores.setDontController();

    }

    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = true;
        // Reads currentObject directly, so it checks whatever object screenToCurrentObject last
        // built; only the period is required.
        ControleBancoHorasFolha vo = (ControleBancoHorasFolha) currentObject;

        retValue = TextValidation.validateRequired(vo.getPeriodoApuracao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Periodo de Apuração");
            txtPeriodoApuracao.requestFocus();
            return retValue;
        }

        return retValue;
    }

    /**
     * Called from the background task started by buscarColaboradores.
     */
    private void processarInformacao() {
        try {
            // An empty period stops the search with an error and moves focus to the period field.
            if (txtPeriodoApuracao.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo de Apuração");
                txtPeriodoApuracao.requestFocus();
                return;
            }
            // Returns true when a record already exists for this period's final date and the
            // logged company; the search then stops without a message.
            if (naoExisteCadastro()) {
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicio", this.txtPeriodoApuracao.getInitialDate());
            r.setAttribute("dataFinal", this.txtPeriodoApuracao.getFinalDate());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The rows already in the table go to the service with the period and company.
            r.setAttribute("lista", this.tblColaboradores.getObjects());

            List retorno = (List) CoreServiceFactory.getServiceControleBancoHoras().execute(r, "findApuracaoHorasColaborador");
            // The result is added to the table on the Swing event thread, because this method runs
            // in a background task.
            SwingUtilities.invokeLater(() -> {
                this.tblColaboradores.addRows(retorno, false);
                tblColaboradores.repaint();
            });

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());

        }
    }
    private ContatoButton btnProcessarInformacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblColaboradores;
    private ContatoPeriodTextField txtPeriodoApuracao;

    private void buscarColaboradores() {
        // The task is registered with the main frame, which starts it; the label is the text shown
        // for the running task.
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Processando Informação do Banco de Horas") {
            @Override
            public void run() {
                processarInformacao();
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(e);

    }

    /**
     * Recomputes every row's balance from its clock-form fields. Example: positive 2.30, negative
     * 0.45, paid 0, previous 1.00 gives 2.5 - 0.75 - 0 + 1.0 = 2.75 decimal hours, stored back as
     * 2.45.
     */
    private void calcularSaldoAtualBancoHoras() {
        for (Object obj : tblColaboradores.getObjects()) {
            ColaboradorBancoHoras banco = (ColaboradorBancoHoras) obj;
            //Saldo Atual = Horas Positivas – Horas Negativas - Horas Pagas + Saldo Anterior
            Double saldoAtual = getHoraParaDouble(banco.getHorasPositivas()) - getHoraParaDouble(banco.getHorasNegativas()) - getHoraParaDouble(banco.getHorasPagas()) + getHoraParaDouble(banco.getSaldoAnterior());
            banco.setSaldoBanco(getDoubleParaHora(saldoAtual));

        }
        tblColaboradores.repaint();
    }

    private ContatoTable createTableApuracaoHoras() {
        return new ContatoTable() {

            // Colours each row by the sign of its balance, except rows that are selected, which
            // keep the renderer's default colours.
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);

                // The object is looked up by model row so sorting does not mix up rows, while
                // selection is checked with the view index, because getSelectedRows returns view
                // indices.
                int aux = convertRowIndexToModel(row); //convertendo a linha da view na linha do model
                ColaboradorBancoHoras vo = (ColaboradorBancoHoras) getObject(aux);
                if (vo != null) {
                    if (!isLineSelected(row)) {
                        // Zero gives white with black text, negative gives red with white text,
                        // and positive gives yellow with black text.
                        if (vo.getSaldoBanco() == 0) {
                            comp.setBackground(Color.WHITE);
                            comp.setForeground(Color.BLACK);
                        } else if (vo.getSaldoBanco() < 0) {
                            comp.setBackground(Color.RED);
                            comp.setForeground(Color.WHITE);
                        } else {
                            if (vo.getSaldoBanco() > 0) {
                                comp.setBackground(Color.YELLOW);
                                comp.setForeground(Color.BLACK);
                            } else {
                                comp.setBackground(Color.YELLOW);
                                comp.setForeground(Color.BLACK);
                            }
                        }
                    }
                }

                return comp;

            }

            // Linear scan over the selected view rows.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblColaboradores.getSelectedRows().length; i++) {
                    if (tblColaboradores.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;

            }

        };

    }

    /**
     * Converts decimal hours to clock form, where the fraction is minutes. The sign is removed
     * first and put back at the end. Example: 2.05 keeps 2 whole hours, its fraction gives 5
     * hundredths, 5 * 60 / 100 = 3 minutes, and the result is "2.03", read as 2.03.
     */
    private Double getDoubleParaHora(Double valor) {
        boolean negativo = false;
        if (valor < 0) {
            negativo = true;
        }

        valor = Math.abs(valor);

        Integer inteira = valor.intValue();

        // Only the first two decimal places count, because the fraction is rounded to hundredths
        // before conversion.
        Integer decimal = (int) (Math.round((valor - valor.intValue()) * 100));
        Double dec = ContatoFormatUtil.arrredondarNumero((decimal * 60d) / 100d, 0);

        Double retorno = (double) 0;

        // Minute values under 10 are padded with a zero so that 3 minutes becomes .03 and not .3,
        // which would read as 30 minutes.
        if (dec < 10) {
            retorno = Double.valueOf(inteira + ".0" + dec.intValue());

        } else {

            retorno = Double.valueOf(inteira + "." + dec.intValue());
        }

        if (negativo) {
            return 0 - retorno;
        } else {
            return retorno;
        }
    }

    /**
     * Inverse of getDoubleParaHora: reads the fraction as minutes and turns it into hundredths of
     * an hour. Example: 1.30 gives 30 minutes, 30 * 100 / 60 = 50 after rounding to 0 places by
     * arrredondarNumero, so the result is 1.50; -1.30 gives -1.5.
     */
    private Double getHoraParaDouble(Double valor) {
        boolean negativo = false;
        if (valor < 0) {
            negativo = true;
        }

        valor = Math.abs(valor);

        Integer inteira = valor.intValue();

        Integer decimal = (int) (Math.round((valor - valor.intValue()) * 100));
        Double dec = ContatoFormatUtil.arrredondarNumero((decimal * 100d) / 60d, 0);

        Double retorno = (double) 0;

        // Values under 10 are padded the same way, so 0.06 (6 minutes) becomes 0.10 and not 0.1
        // read wrongly.
        if (dec < 10) {
            retorno = Double.valueOf(inteira + ".0" + dec.intValue());

        } else {

            retorno = Double.valueOf(inteira + "." + dec.intValue());
        }

        if (negativo) {
            return 0 - retorno;
        } else {
            return retorno;
        }
    }

    @Override
    public List getOptions() {
        // The option ids here must match the ones processOption checks.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Planilha"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Importar Planilha"));
        l.add(OptionMenu.newInstance().setIdOption(3).setTexto("Integrar Banco de Horas"));
        l.add(OptionMenu.newInstance().setIdOption(4).setTexto("Enviar Banco por Email"));
        return l;
    }

    @Override
    public void processOption(final OptionMenu option) {
        if (option.getIdOption() == 3) {
            this.integrarBH();
        } else if (option.getIdOption() == 1) {
            this.gerarPlanilhaPonto();
        } else if (option.getIdOption() == 2) {
            this.importarPlanilha();
        } else if (option.getIdOption() == 4) {
            this.enviarBancoPorEmail();
        }
    }

    private void integrarBH() {
        try {
            // Integration needs state 0 and a loaded record, and it also needs both the negative
            // and positive hour-bank events set on the RH company settings.
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            ControleBancoHorasFolha vo = (ControleBancoHorasFolha) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }
            if ((StaticObjects.getEmpresaRh().getEventoBHNegativo() == null) || (StaticObjects.getEmpresaRh().getEventoBHPositivo() == null)) {
                DialogsHelper.showInfo("Informe os eventos de Banco de horas na Empresas RH");
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            CoreServiceFactory.getServiceControleBancoHoras().execute(r, "integrarBancoHorasFolha");

            // After a successful integration the screen is cleared, so the record must be searched
            // again to view it.
            DialogsHelper.showInfo("As informações do Banco de Horas foram Importadas para a Folha!");
            super.clearScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Despite its name, this returns true when a matching record already exists; any non-empty
     * search result counts as existing.
     */
    private boolean naoExisteCadastro() throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOControleBancoHorasFolha().getVOClass());
        bc.and().equal("periodoApuracao", txtPeriodoApuracao.getFinalDate());
        bc.and().equal("empresa", StaticObjects.getLogedEmpresa());

        List listRetorno = Service.executeSearch(bc);
        if (listRetorno != null && !listRetorno.isEmpty()) {
            return true;
        }
        return false;
    }

    private void calcularDemais(ColaboradorBancoHoras item) {
        // Copies each clock-form field into its decimal counterpart with getHoraParaDouble.
        item.setHorasNegativasDecimal(this.getHoraParaDouble(item.getHorasNegativas()));
        item.setHorasPositivasDecimal(this.getHoraParaDouble(item.getHorasPositivas()));
        item.setSaldoAnteriorDecimal(this.getHoraParaDouble(item.getSaldoAnterior()));
        item.setSaldoBancoDecimal(this.getHoraParaDouble(item.getSaldoBanco()));
        item.setHorasPagasDecimal(this.getHoraParaDouble(item.getHorasPagas()));

    }

    private void gerarPlanilhaPonto() {
        // Export works only in state 0 with a loaded record; the panel builds the spreadsheet from
        // that record.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");

            return;
        }

        ControleBancoHorasFolha vo = (ControleBancoHorasFolha) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }

        GerarPlanilhaBancoHorasPanel.showPlanilhaEventos(vo);
    }

    private void importarPlanilha() {

        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {

                    // The file chooser opens before the state and record checks, so the user picks
                    // files even when the import will then stop with a warning.
                    List<File> arquivos = ContatoFileChooserUtilities.getFiles(new FileFilter() {
                        @Override
                        public boolean accept(File f) {
                            return f.isDirectory() || f.getName().toLowerCase().endsWith("xls") || f.getName().toLowerCase().endsWith("xlsx");

                        }

                        @Override
                        public String getDescription() {
                            return "Planilhas Excel";
                        }
                    });

                    // Import is allowed only in state 1, the state whose warning asks for edit
                    // mode.
                    if (getCurrentState() != 1) {
                        DialogsHelper.showWarning("O recurso deve estar em modo de Edição");
                        return;
                    }
                    if (currentObject == null) {
                        DialogsHelper.showWarning("Primeiro, selecione um Banco de Horas");
                        return;
                    }

                    ControleBancoHorasFolha vo = (ControleBancoHorasFolha) currentObject;

                    if (arquivos == null || arquivos.isEmpty()) {
                        DialogsHelper.showWarning("Primeiro, selecione os arquivos para importar!");
                        return;
                    }

                    // The user must pick one of the registered spreadsheet layouts; an empty list
                    // or a cancelled choice stops the import.
                    List modelos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelEventos());
                    if (modelos.isEmpty()) {
                        DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha de eventos");
                        return;
                    }

                    ConfPlanilhaExcelEventos conf = (ConfPlanilhaExcelEventos) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", modelos.toArray());
                    if (conf == null) {
                        DialogsHelper.showInfo("Selecione um modelo de planilha de eventos");
                        return;
                    }

                    if (StaticObjects.getEmpresaRh().getEventoBHNegativo() == null) {
                        DialogsHelper.showInfo("Informe os eventos de Banco de horas na Empresas RH");
                        return;
                    }

                    // The record's employees go to the reader as a list of Colaborador, while
                    // values are written into the table's row objects.
                    doImport(arquivos, conf, getColaboradores(vo), vo);
                    DialogsHelper.showInfo("Planilha do Banco de Horas importadas com sucesso!");
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }

            }

        };

        // Runs the import under a wait dialog, so each message and error above is shown from that
        // worker.
        ThreadExecuteWithWait.execute(e, "Importando Planilha de Multiplos Eventos...!");
    }

    /**
     * Collects the Colaborador of each row of the record, in row order.
     */
    private List getColaboradores(ControleBancoHorasFolha vo) {
        List<Colaborador> colaboradores = new ArrayList<Colaborador>();
        for (ColaboradorBancoHoras m : vo.getColaboradores()) {
            colaboradores.add(m.getColaborador());
        }
        return colaboradores;

    }

    private void doImport(List<File> arquivos, ConfPlanilhaExcelEventos conf, List colaboradores, ControleBancoHorasFolha vo) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("files", arquivos);
        cq.setAttribute("modeloPlanilha", conf);
        cq.setAttribute("colaboradores", colaboradores);

        // This event must be non-null here. importarPlanilha checks it before calling, like integrarBH.
        TipoCalculoEvento tpHorasNegativas = StaticObjects.getEmpresaRh().getEventoBHNegativo();
        StaticObjects.getEmpresaRh().getEventoBHPositivo();

        // Each returned map holds an employee registration number under NR_REGISTRO and a list of
        // event maps under EVENTOS, each with VALOR_REFERENCIA and CODIGO_EVENTO.
        List<HashMap> dados = (List<HashMap>) ServiceFactory.getServiceAberturaPeriodo().execute(cq, "lerPlanilhasCotacaoModelo");

        for (HashMap dado : dados) {
            Long numeroRegistro = (Long) dado.get("NR_REGISTRO");
            for (Object ob : this.tblColaboradores.getObjects()) {
                ColaboradorBancoHoras banco = (ColaboradorBancoHoras) ob;
                if (numeroRegistro.equals(247L)) {
                    System.out.println("");
                }
                // Rows are matched by comparing the employee's registration string with the
                // number's decimal text, so a stored value with leading zeros or spaces does not
                // match.
                if (banco.getColaborador().getNumeroRegistro().equals(numeroRegistro.toString())) {
                    List<HashMap> eventos = (List<HashMap>) dado.get("EVENTOS");
                    for (HashMap evento : eventos) {
                        // Values are rounded to two places and are taken as decimal hours, then
                        // stored in clock form. Example: 1.5 becomes 1.30.
                        Double valor = (Double) (evento.get("VALOR_REFERENCIA"));
                        Long codigoEvento = (Long) (evento.get("CODIGO_EVENTO"));
                        valor = ToolFormatter.arrredondarNumero(valor, 2);
                        // The negative-hours event sets the negative hours from the absolute
                        // value. Any other event code sets the positive hours, so when a row has
                        // several such events the last one wins.
                        if (codigoEvento.equals(tpHorasNegativas.getEvento().getCodigo())) {

                            banco.setHorasNegativas(getDoubleParaHora(Math.abs(valor)));
                        } else {

                            banco.setHorasPositivas(getDoubleParaHora(valor));
                        }
                    }

                }
            }
            // Balances of all rows are recomputed after each spreadsheet entry, so the table
            // reflects the import even where nothing matched.
            calcularSaldoAtualBancoHoras();

        }

    }

    private void enviarBancoPorEmail() {
        // Sending runs as a background task registered with the main frame, like processing.
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Enviado banco por e-mail") {
            @Override
            public void run() {
                enviarBancoInformacoes();
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    private void enviarBancoInformacoes() {
        try {
            // Sending needs state 0, a loaded record, and both the payslip email server and the
            // email template set in the relationship options.
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            ControleBancoHorasFolha vo = (ControleBancoHorasFolha) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }
            if (StaticObjects.getOpcoesRelacionamento().getServidorEmailHolerite() == null) {
                DialogsHelper.showError("Informe o Servidor de E-mail para o Envio do Holerite em opcoes de relacionamento");
                return;
            }
            if (StaticObjects.getOpcoesRelacionamento().getModeloEmailHolerite() == null) {
                DialogsHelper.showError("Informe o Modelo de E-mail para o Envio do Holerite em opcoes de relacionamento");
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("servidor", StaticObjects.getOpcoesRelacionamento().getServidorEmailHolerite());
            r.setAttribute("modelo", StaticObjects.getOpcoesRelacionamento().getModeloEmailHolerite());
            // The logged user is passed to the service with the record, server and template.
            r.setAttribute("usuario", StaticObjects.getUsuario());
            CoreServiceFactory.getServiceControleBancoHoras().execute(r, "enviarBancoPorEmail");

            DialogsHelper.showInfo("Email Enviado com sucesso");

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

}
