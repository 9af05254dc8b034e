/*
 * Swing panel that computes a management index (IndiceGerencial) over a date range and a
 * company-id range, and prints it through a Business Intelligence model. Choosing an index in the
 * search panel fires objectFindChanged. That loads the index's goals into the combo box and fills
 * the cost-centre and open-variable tables with one blank row per variable the service reports.
 * The Calcular button validates the form with isValidBefore, packs the radio-button choices into
 * an IndiceGerencialParams and shows the computed lines in the Indices tab. Printing runs
 * isValidBeforePrint, copies the same widget values into request attributes and hands them to the
 * BI service before exporting the JasperPrint. Calculation and printing read the same widgets, so
 * a new parameter has to be wired into both paths.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencialTipoData;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.impl.IndiceGerencialCalculado;
import com.touchcomp.basementor.model.impl.IndiceGerencialParams;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorservice.service.impl.indicegerencial.ServiceBuildIndiceGerencialImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityBIFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.ValidarIndiceGerencialFrame;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.LinhaListagemColumnModel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.LinhaListagemTableModel;
import mentor.gui.frame.contabilidadegerencial.relatorios.model.VariavelAbertaIndiceGerencialColumnModel;
import mentor.gui.frame.contabilidadegerencial.relatorios.model.VariavelAbertaIndiceGerencialTableModel;
import mentor.gui.frame.contabilidadegerencial.relatorios.model.VariavelCentroCustoIndiceGerencialColumnModel;
import mentor.gui.frame.contabilidadegerencial.relatorios.model.VariavelCentroCustoIndiceGerencialTableModel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * AfterShow is answered by delegating to EmpresaUtilities, PrintReportListener by print and
 * isValidBeforePrint, and EntityChangedListener by objectFindChanged. OptionMenuClass supplies the
 * extra menu option; the ActionListener method has an empty body.
 */
public class ListagemIndGerencialFrame extends ContatoPanel implements AfterShow, PrintReportListener, EntityChangedListener, OptionMenuClass, ActionListener {

    /**
     * Shared by all instances and used by most catch blocks here; preencherVariaveis logs through
     * its own TLogger.get(this) instead.
     */
    private final static TLogger logger = TLogger.get( ListagemIndGerencialFrame.class );

    /**
     * Looked up from Context when the panel is built. It supplies calcularIndiceGerencial for the
     * Calcular button, and getVarCentroCusto and getVarAbertas for filling the two variable
     * tables.
     */
    private ServiceBuildIndiceGerencialImpl service = Context.get( ServiceBuildIndiceGerencialImpl.class );

    /**
     * initComponents must run first because it creates every widget field. The later calls replace
     * placeholder table models and set defaults: today for both ends of the period, the logged-in
     * company as both start and end of the company range, Competência, Realizado and Data
     * cadastro/competência selected, and the zero-index checkbox ticked.
     */
    public ListagemIndGerencialFrame() {
        initComponents();
        initTblLinhas();
        // Gives the closing-text component this panel as the one to repaint.
        completaFechoRelatorioFrame1.setPanelToRepaint( this );
        putClientProperty( "ACCESS", -10 );
        txtDataInicial.setCurrentDate( new Date() );
        txtDataFinal.setCurrentDate( new Date() );
        // Registers this panel so the print panel's callbacks reach print and isValidBeforePrint.
        printReportPanel1.setListener( this );
        // Start and end both use the logged-in company's id, so by default the range covers
        // exactly one company.
        txtIdEmpresaInicial.setLong( StaticObjects.getLogedEmpresa().getIdentificador() );
        txtIdEmpresaFinal.setLong( StaticObjects.getLogedEmpresa().getIdentificador() );
        txtEmpresaInicial.setText( StaticObjects.getLogedEmpresa().getPessoa().getNome() );
        txtEmpresaFinal.setText( StaticObjects.getLogedEmpresa().getPessoa().getNome() );
        // Index choices made in the search panel arrive in objectFindChanged, which reloads the
        // goals and both variable tables.
        pnlIndiceGerencial.addEntityChangedListener( this );
        // Hands pnlParametros to the Exibir/Ocultar parâmetros checkbox, which controls that
        // panel's visibility.
        chcExibirOcultar.addComponentToControlVisibility( pnlParametros );

        // The index search panel looks up IndiceGerencial records through this DAO.
        pnlIndiceGerencial.setBaseDAO( DAOFactory.getInstance().getDAOIndiceGerencial() );
        // Each radio group gets a default here, so the branches in the calculation and print code
        // start from a defined choice.
        rdbCompetencia.setSelected( true );
        rdbRealizado.setSelected( true );
        rdbDataCadastro.setSelected( true );
        // Must come after initComponents, because it swaps the placeholder models of both variable
        // tables for their typed models.
        initTblVariaveis();
        pnlBi.setIndice( 1 );
        // Ticked by default; print sends this state as NAO_IMPRIMIR_INDICE_ZERADO 0.
        chcNaoImprimirIndiceZerado.setSelected( true );
    }

    /**
     * Wraps the calculation in a MentorRunnable registered with MainFrame. Validation runs inside
     * run, so an invalid form only shows its error and nothing is calculated. On success the
     * service's lines go into tblLinhas and an info dialog confirms it. Any Throwable is logged
     * and reported in an error dialog rather than escaping the runnable.
     */
    private void initializeIndiceGerencial() {
        MentorRunnable m = new MentorRunnable( this.getClass().getCanonicalName(), "Calculando indices gerencias..." ) {

            @Override
            public void run() {
                if (isValidBefore()) {
                    try {
                        // Null when the index has no goals (the combo is then empty); it is passed
                        // to setValoresMeta as is.
                        MetaControleGerencial meta = (MetaControleGerencial) cmbMetasGerenciais.getSelectedItem();
                        IndiceGerencial indice = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();

                        Short tipoLancamentoProvInicial;
                        Short tipoLancamentoProvFinal;
                        if (rdbRealizado.isSelected()) {
                            tipoLancamentoProvInicial = EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue();
                            tipoLancamentoProvFinal = EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue();
                        } else if (rdbProvisionado.isSelected()) {
                            tipoLancamentoProvInicial = EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue();
                            tipoLancamentoProvFinal = EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue();
                        } else {
                            tipoLancamentoProvInicial = EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue();
                            tipoLancamentoProvFinal = EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue();
                        }

                        // Any state other than Competência selected, which with the default means
                        // Liquidação selected, yields LIQUIDACAO.
                        EnumTipoLancamentoCTBGerencial tipoLancamento;
                        if (rdbCompetencia.isSelected()) {
                            tipoLancamento = EnumTipoLancamentoCTBGerencial.COMPETENCIA;
                        } else {
                            tipoLancamento = EnumTipoLancamentoCTBGerencial.LIQUIDACAO;
                        }

                        // TIPO_DATA_PREVISTA is used whenever Data cadastro/competência is not
                        // selected.
                        Short tipoData;
                        if (rdbDataCadastro.isSelected()) {
                            tipoData = EnumLancamentoCTBGerencialTipoData.TIPO_DATA_CADASTRO_COMP.getValue();
                        } else {
                            tipoData = EnumLancamentoCTBGerencialTipoData.TIPO_DATA_PREVISTA.getValue();
                        }

                        // Rows come straight from the tables the user filled in; isValidBefore has
                        // already rejected any row with no centre or no value.
                        List<IndiceGerencialParams.VarAberta> variaveis = tblVariaveisAbertas.getObjects();
                        List<IndiceGerencialParams.VarCentroCusto> centrosCusto = tblVariaveisCentroCusto.getObjects();
                        IndiceGerencialParams params = new IndiceGerencialParams(
                                indice,
                                txtDataInicial.getCurrentDate(),
                                txtDataFinal.getCurrentDate(),
                                txtIdEmpresaInicial.getLong(),
                                txtIdEmpresaFinal.getLong(),
                                tipoLancamentoProvInicial,
                                tipoLancamentoProvFinal,
                                tipoLancamento,
                                tipoData,
                                centrosCusto,
                                variaveis
                        );
                        params.setValoresMeta( meta );
                        // The on-screen calculation always asks for zero-valued lines; the
                        // zero-index checkbox only reaches the printed report.
                        params.setExibirLinhasZeradas( (short) 1 );
                        IndiceGerencialCalculado indiceCalc = service.calcularIndiceGerencial( params );
                        // Puts the computed lines into the table on the Indices tab.
                        tblLinhas.addRows( indiceCalc.getLinhas(), false );
                        DialogsHelper.showInfo( "Cálculo realizado com sucesso." );
                    } catch (Throwable ex) {
                        logger.error( ex.getClass(), ex );
                        ContatoDialogsHelper.showError( "Erro ao gerar o relatório: " + ex.getMessage() );
                    }
                }
            }
        };
        // MainFrame receives the runnable, built with this class's canonical name and the progress
        // text given above.
        MainFrame.getInstance().registerStartMentorRunnable( m );
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, showing its message and,
     * for most checks, moving focus to the offending field. The order is: index, start date, end
     * date, date order, start company, end company, company order, then every cost-centre row and
     * every open-variable row. The calculation uses it directly; printing calls it after checking
     * the BI model.
     */
    public boolean isValidBefore() {
        boolean retValue = true;

        retValue = (pnlIndiceGerencial.getCurrentObject() != null);
        if (!retValue) {
            ContatoDialogsHelper.showError( "Informe um Índice Econômico." );
            pnlIndiceGerencial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired( txtDataInicial.getCurrentDate() );
        if (!retValue) {
            ContatoDialogsHelper.showError( "Informe a Data Inicial." );
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired( txtDataFinal.getCurrentDate() );
        if (!retValue) {
            ContatoDialogsHelper.showError( "Informe a Data Final." );
            txtDataFinal.requestFocus();
            return false;
        }

//        Validação de datas iniciais / finais
        retValue = txtDataFinal.getCurrentDate().before( txtDataInicial.getCurrentDate() );
        // before is strict, so equal start and end dates pass. Only an end date earlier than the
        // start fails, for example start on day 10 and end on day 9.
        if (retValue) {
            ContatoDialogsHelper.showError( "Data Final deve ser maior ou igual a Data Inicial." );
            txtDataFinal.requestFocus();
            return false;
        }

        // An empty id field gives null here, so both null checks must come before the numeric
        // comparison below, which unboxes both values.
        if (txtIdEmpresaInicial.getLong() == null) {
            DialogsHelper.showError( "Informe a Empresa inicial." );
            txtIdEmpresaInicial.requestFocus();
            return false;
        }
        if (txtIdEmpresaFinal.getLong() == null) {
            DialogsHelper.showError( "Informe a Empresa final." );
            txtIdEmpresaFinal.requestFocus();
            return false;
        }

        // Equal ids are allowed. Start 5 with end 3 is rejected; start 3 with end 5 passes.
        if (txtIdEmpresaFinal.getLong() < txtIdEmpresaInicial.getLong()) {
            DialogsHelper.showError( "Empresa inicial não pode ser maior que Empresa final." );
            txtIdEmpresaFinal.requestFocus();
            return false;
        }
        // Cost-centre rows are created with only the variable name, so each row needs a centre
        // picked before calculating or printing. The cast relies on the table model holding
        // VarCentroCusto rows.
        if (tblVariaveisCentroCusto.getObjects() != null) {
            for (Object o : tblVariaveisCentroCusto.getObjects()) {
                IndiceGerencialParams.VarCentroCusto h = (IndiceGerencialParams.VarCentroCusto) o;
                if (h.getCentroCusto() == null) {
                    DialogsHelper.showError( "Informe o valor para todas as variáveis de Centro de Custo!" );
                    return false;
                }
            }
        }

        // Open-variable rows likewise start without a value and block both actions until every one
        // has been typed in.
        if (tblVariaveisAbertas.getObjects() != null) {
            for (Object o : tblVariaveisAbertas.getObjects()) {
                IndiceGerencialParams.VarAberta h = (IndiceGerencialParams.VarAberta) o;
                if (h.getValor() == null) {
                    DialogsHelper.showError( "Informe o valor para todas as variáveis abertas!" );
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Three button groups keep the radio choices mutually exclusive: provisioning, entry type
        // and date type.
        groupProvisao = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        groupTipoData = new ContatoButtonGroup();
        // Closing-text component; print sends its getResult to the report as FECHO.
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        btnCalcular = new ContatoButton();
        pnlParametros = new ContatoPanel();
        pnlIndiceGerencial = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        cmbMetasGerenciais = new ContatoComboBox();
        pnlAnaliticoSintetico1 = new ContatoPanel();
        rdbRealizado = new ContatoRadioButton();
        rdbProvisionado = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        contatoPanel5 = new ContatoPanel();
        txtEmpresaInicial = new ContatoTextField();
        btnEmpresaInicial = new ContatoButton();
        btnEmpresaFinal = new ContatoButton();
        txtEmpresaFinal = new ContatoTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        txtIdEmpresaInicial = new ContatoLongTextField();
        jLabel4 = new JLabel();
        jLabel7 = new JLabel();
        pnlTipoRelatorio1 = new ContatoPanel();
        rdbCompetencia = new ContatoRadioButton();
        rdbLiquidacao = new ContatoRadioButton();
        chcNaoImprimirIndiceZerado = new ContatoCheckBox();
        chcExibirOcultar = new ContatoCheckBox();
        contatoPanel6 = new ContatoPanel();
        rdbDataCadastro = new ContatoRadioButton();
        rdbDataPrevista = new ContatoRadioButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLinhas = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblVariaveisCentroCusto = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblVariaveisAbertas = new ContatoTable();
        pnlBi = new SearchEntityBIFrame();

        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // The Calcular button is the only trigger of the on-screen calculation.
        btnCalcular.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new java.awt.Dimension(101, 20));
        btnCalcular.setPreferredSize(new java.awt.Dimension(101, 20));
        btnCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel1.add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(4, 4, 3, 0);
        pnlParametros.add(pnlIndiceGerencial, gridBagConstraints);

        contatoLabel1.setText("Período Inicial");
        contatoPanel2.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Período Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        pnlParametros.add(contatoPanel2, gridBagConstraints);

        contatoLabel3.setText("Metas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        pnlParametros.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        pnlParametros.add(cmbMetasGerenciais, gridBagConstraints);

        // The Provisionado/Realizado panel; its three buttons all share groupProvisao.
        pnlAnaliticoSintetico1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Provisionado/Realizado", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlAnaliticoSintetico1.setMinimumSize(new java.awt.Dimension(300, 50));
        pnlAnaliticoSintetico1.setPreferredSize(new java.awt.Dimension(300, 50));

        groupProvisao.add(rdbRealizado);
        rdbRealizado.setText("Realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbRealizado, gridBagConstraints);

        groupProvisao.add(rdbProvisionado);
        rdbProvisionado.setText("Provisionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbProvisionado, gridBagConstraints);

        groupProvisao.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlParametros.add(pnlAnaliticoSintetico1, gridBagConstraints);

        // Company range: each end has an id field, a disabled name field filled by lookup, and a
        // Pesquisar button.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Empresa"));
        txtEmpresaInicial.setToolTipText("Nome/ Razão Social");
        // Disabled, so the name changes only through lookups, clearing, or the not-found message
        // written by findEmpresaInicial.
        txtEmpresaInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtEmpresaInicial, gridBagConstraints);

        btnEmpresaInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnEmpresaInicial.setText("Pesquisar");
        btnEmpresaInicial.setMinimumSize(new java.awt.Dimension(109, 20));
        btnEmpresaInicial.setPreferredSize(new java.awt.Dimension(110, 20));
        btnEmpresaInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnEmpresaInicial, gridBagConstraints);

        btnEmpresaFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnEmpresaFinal.setText("Pesquisar");
        btnEmpresaFinal.setMinimumSize(new java.awt.Dimension(109, 20));
        btnEmpresaFinal.setPreferredSize(new java.awt.Dimension(110, 20));
        btnEmpresaFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnEmpresaFinal, gridBagConstraints);

        txtEmpresaFinal.setToolTipText("Nome/ Razão Social");
        txtEmpresaFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtEmpresaFinal, gridBagConstraints);

        txtIdEmpresaFinal.setToolTipText("Identificador da Pessoa");
        // Leaving the id field triggers a lookup for a positive id, or clears the id and name pair
        // otherwise.
        txtIdEmpresaFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtIdEmpresaFinal, gridBagConstraints);

        txtIdEmpresaInicial.setToolTipText("Identificador da Pessoa");
        txtIdEmpresaInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtIdEmpresaInicial, gridBagConstraints);

        jLabel4.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel4, gridBagConstraints);

        jLabel7.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlParametros.add(contatoPanel5, gridBagConstraints);

        pnlTipoRelatorio1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Lançamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoRelatorio1.setMinimumSize(new java.awt.Dimension(325, 50));
        pnlTipoRelatorio1.setPreferredSize(new java.awt.Dimension(325, 50));

        groupTipoLancamento.add(rdbCompetencia);
        rdbCompetencia.setText("Competência");
        pnlTipoRelatorio1.add(rdbCompetencia, new GridBagConstraints());

        groupTipoLancamento.add(rdbLiquidacao);
        rdbLiquidacao.setText("Liquidação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 21, 0, 0);
        pnlTipoRelatorio1.add(rdbLiquidacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlParametros.add(pnlTipoRelatorio1, gridBagConstraints);

        // The label asks whether to print zero-valued indices; print sends 0 when this is ticked
        // and 1 when it is cleared.
        chcNaoImprimirIndiceZerado.setText("Imprimir índice com Valor Realizado zerado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        pnlParametros.add(chcNaoImprimirIndiceZerado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlParametros, gridBagConstraints);

        // Placed in the top row; the constructor ties it to the visibility of pnlParametros.
        chcExibirOcultar.setText("Exibir/Ocultar parâmetros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(chcExibirOcultar, gridBagConstraints);

        // The date-type pair lives outside pnlParametros, directly on this panel, so it stays
        // visible when the parameters are hidden.
        groupTipoData.add(rdbDataCadastro);
        rdbDataCadastro.setText("Data cadastro/competência");
        contatoPanel6.add(rdbDataCadastro, new GridBagConstraints());

        groupTipoData.add(rdbDataPrevista);
        rdbDataPrevista.setText("Data Prevista");
        contatoPanel6.add(rdbDataPrevista, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(contatoPanel6, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(410, 200));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(410, 200));

        // Placeholder model from the form editor; initTblLinhas replaces both it and the column
        // model in the constructor.
        tblLinhas.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblLinhas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // The Indices tab shows calculation results; the Variáveis tab holds the two variable
        // tables.
        contatoTabbedPane1.addTab("Indices", contatoPanel3);

        contatoPanel4.setMinimumSize(new java.awt.Dimension(200, 150));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(200, 150));
        // GridLayout(1, 0) places the cost-centre and open-variable tables side by side in one
        // row, splitting the width equally.
        contatoPanel4.setLayout(new GridLayout(1, 0));

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 402));

        tblVariaveisCentroCusto.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblVariaveisCentroCusto);

        contatoPanel4.add(jScrollPane2);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(352, 402));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(352, 402));

        tblVariaveisAbertas.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblVariaveisAbertas);

        contatoPanel4.add(jScrollPane3);

        contatoTabbedPane1.addTab("Variáveis", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // BI model chooser; isValidBeforePrint refuses to print until a model is chosen here.
        add(pnlBi, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only starts the runnable; all validation happens later, inside its run method.
     */
    private void btnCalcularActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCalcularActionPerformed
        initializeIndiceGerencial();
    }//GEN-LAST:event_btnCalcularActionPerformed

    /**
     * Both Pesquisar buttons pass null instead of a typed id, leaving EmpresaUtilities.findEmpresa
     * to decide how a null id is handled; the end-company button does the same.
     */
    private void btnEmpresaInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEmpresaInicialActionPerformed
        findEmpresaInicial( null );
    }//GEN-LAST:event_btnEmpresaInicialActionPerformed

    private void btnEmpresaFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEmpresaFinalActionPerformed
        findEmpresaFinal( null );
    }//GEN-LAST:event_btnEmpresaFinalActionPerformed

    /**
     * Generated focus handler that delegates to the overload without an event.
     */
    private void txtIdEmpresaFinalFocusLost( FocusEvent evt ) {//GEN-FIRST:event_txtIdEmpresaFinalFocusLost
        txtIdEmpresaFinalFocusLost();
    }//GEN-LAST:event_txtIdEmpresaFinalFocusLost

    private void txtIdEmpresaInicialFocusLost( FocusEvent evt ) {//GEN-FIRST:event_txtIdEmpresaInicialFocusLost
        txtIdEmpresaInicialFocusLost();
    }//GEN-LAST:event_txtIdEmpresaInicialFocusLost

    /**
     * Replaces the form editor's placeholder with the line model, starting from an empty list,
     * plus its matching column model.
     */
    private void initTblLinhas() {
        tblLinhas.setModel( new LinhaListagemTableModel( new ArrayList<>() ) );
        tblLinhas.setColumnModel( new LinhaListagemColumnModel() );
    }

    /**
     * Delegates to EmpresaUtilities.afterShow; any FrameDependenceException it throws propagates
     * to the caller.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        EmpresaUtilities.afterShow();
    }

    /**
     * Builds the report parameters from the same widgets the calculation reads and wraps them in
     * DataParamsBIUser. It asks the BI service for a VISUALIZAR rendering on the DESKTOP system
     * with the chosen BI model, then exports the JasperPrint using op. The name argument is not
     * read. indice is dereferenced directly, so an index must be selected; isValidBeforePrint
     * checks this through isValidBefore.
     */
    @Override
    public void print( String name, int op ) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            IndiceGerencial indice = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();

            // The report receives both the whole index entity and its id, as separate attributes.
            request.setAttribute( "INDICE_GERENCIAL", indice );
            request.setAttribute( "ID_INDICE_GERENCIAL", indice.getIdentificador() );
            request.setAttribute( "DATA_INICIAL", txtDataInicial.getCurrentDate() );
            request.setAttribute( "DATA_FINAL", txtDataFinal.getCurrentDate() );
            request.setAttribute( "ID_EMP_INICIAL", txtIdEmpresaInicial.getLong() );
            request.setAttribute( "ID_EMP_FINAL", txtIdEmpresaFinal.getLong() );
            // META_VENDAS is set even when no goal is selected. ID_META_VENDAS is set only when
            // one is, since reading the id needs the object.
            request.setAttribute( "META_VENDAS", cmbMetasGerenciais.getSelectedItem() );
            if (cmbMetasGerenciais.getSelectedItem() != null) {
                request.setAttribute( "ID_META_VENDAS", ((MetaControleGerencial) cmbMetasGerenciais.getSelectedItem()).getIdentificador() );
            }
            request.setAttribute( "FECHO", completaFechoRelatorioFrame1.getResult() );
            request.setAttribute( "VARIAVEIS_CENTRO_CUSTO", tblVariaveisCentroCusto.getObjects() );
            request.setAttribute( "VARIAVEIS_ABERTAS", tblVariaveisAbertas.getObjects() );

            if (rdbRealizado.isSelected()) {
                request.setAttribute( "PROVISIONADO_REALIZADO", EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue() );
            } else if (rdbProvisionado.isSelected()) {
                request.setAttribute( "PROVISIONADO_REALIZADO", EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue() );
            } else {
                request.setAttribute( "PROVISIONADO_REALIZADO", (short) 2 );
            }

            if (rdbCompetencia.isSelected()) {
                request.setAttribute( "TIPO_LANCAMENTO", EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue() );
            } else {
                request.setAttribute( "TIPO_LANCAMENTO", EnumTipoLancamentoCTBGerencial.LIQUIDACAO.getValue() );
            }
            if (rdbDataCadastro.isSelected()) {
                request.setAttribute( "TIPO_DATA", EnumLancamentoCTBGerencialTipoData.TIPO_DATA_CADASTRO_COMP.getValue() );
            } else {
                request.setAttribute( "TIPO_DATA", EnumLancamentoCTBGerencialTipoData.TIPO_DATA_PREVISTA.getValue() );
            }
            // Ticked sends 0 and cleared sends 1, whatever the checkbox field name suggests.
            request.setAttribute( "NAO_IMPRIMIR_INDICE_ZERADO", chcNaoImprimirIndiceZerado.isSelected() ? (short) 0 : (short) 1 );

            // The index is put under INDICE_GERENCIAL in the BI parameters on its own, then the
            // request attributes are passed as a map.
            DataParamsBIUser d = new DataParamsBIUser();
            d.setItOutros( "INDICE_GERENCIAL", indice );
            d.setItOutros( request.toHashMap() );
            DataOutputBI out = ConfApplicationContext.getBean( ServiceBuildBusinessIntelligenceImpl.class ).
                    gerarConverterFormatoImpBI( (BusinessIntelligence) pnlBi.getCurrentObject(), ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects( d ), d );
            // op comes from the print panel and tells RelatorioService how to export the
            // JasperPrint; the results table is repainted afterwards.
            RelatorioService.export( op, out.getJasperPrint() );
            tblLinhas.repaint();
        } catch (ExceptionService | ExceptionBuildBI ex) {
            logger.error( ex.getClass(), ex );
            ContatoDialogsHelper.showError( "Erro ao gerar o relatório.\n" + ex.getMessage() );

        }

    }

    /**
     * Checks the BI model before the shared form validation, so a missing model is reported first
     * and focus moves to its chooser.
     */
    @Override
    public boolean isValidBeforePrint( String name ) {
        if (pnlBi.getCurrentObject() == null) {
            DialogsHelper.showError( "Informe o modelo de impressão para o BI." );
            pnlBi.requestFocus();
            return false;
        }
        return isValidBefore();
    }

    /**
     * Ids greater than zero are looked up; an empty, zero or negative id clears both the id and
     * the name field.
     */
    private void txtIdEmpresaInicialFocusLost() {
        if (txtIdEmpresaInicial.getLong() != null && txtIdEmpresaInicial.getLong() > 0) {
            findEmpresaInicial( txtIdEmpresaInicial.getLong() );
        } else {
            clearEmpresaInicial();
        }
    }

    private void clearEmpresaInicial() {
        txtIdEmpresaInicial.clear();
        txtEmpresaInicial.clear();
    }

    /**
     * The lookup result goes through empresaInicialToScreen. A not-found error keeps the typed id
     * and writes the exception message into the name field instead of a dialog. Other service
     * errors appear in an error dialog.
     */
    private void findEmpresaInicial( Long aLong ) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa( aLong );
            empresaInicialToScreen( e );
        } catch (EmpresaNotFoundException ex) {
            logger.error( ex.getMessage(), ex );
            txtEmpresaInicial.setText( ex.getMessage() );
        } catch (ExceptionService ex) {
            logger.error( ex.getMessage(), ex );
            DialogsHelper.showError( ex.getMessage() );
        }
    }

    /**
     * A null result clears the id and name. Otherwise the id is rewritten from the entity and the
     * name is taken from its Pessoa.
     */
    private void empresaInicialToScreen( Empresa e ) {
        if (e != null) {
            txtIdEmpresaInicial.setLong( e.getIdentificador() );
            txtEmpresaInicial.setText( e.getPessoa().getNome() );
        } else {
            clearEmpresaInicial();
        }
    }

    /**
     * Mirror of the start-company focus handling for the end of the range: positive ids are looked
     * up, anything else clears the pair.
     */
    private void txtIdEmpresaFinalFocusLost() {
        if (txtIdEmpresaFinal.getLong() != null && txtIdEmpresaFinal.getLong() > 0) {
            findEmpresaFinal( txtIdEmpresaFinal.getLong() );
        } else {
            clearEmpresaFinal();
        }
    }

    private void clearEmpresaFinal() {
        txtIdEmpresaFinal.clear();
        txtEmpresaFinal.clear();
    }

    /**
     * Same error handling as findEmpresaInicial, writing the not-found message into the end
     * company's name field.
     */
    private void findEmpresaFinal( Long aLong ) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa( aLong );
            empresaFinalToScreen( e );
        } catch (EmpresaNotFoundException ex) {
            logger.error( ex.getMessage(), ex );
            txtEmpresaFinal.setText( ex.getMessage() );
        } catch (ExceptionService ex) {
            logger.error( ex.getMessage(), ex );
            DialogsHelper.showError( ex.getMessage() );
        }
    }

    /**
     * A null result clears the end id and name; otherwise both are filled from the entity and its
     * Pessoa.
     */
    private void empresaFinalToScreen( Empresa e ) {
        if (e != null) {
            txtIdEmpresaFinal.setLong( e.getIdentificador() );
            txtEmpresaFinal.setText( e.getPessoa().getNome() );
        } else {
            clearEmpresaFinal();
        }
    }

    /**
     * Queries MetaControleGerencial records linked to the selected index through the
     * indiceGerencial property and replaces the combo model with the result. An empty result
     * leaves the combo with no items, so the calculation then passes a null goal. On a service
     * error the previous model stays and a dialog is shown.
     */
    private void loadMetas() {
        try {
            List data =
                    (List) Service.simpleFindByCriteria(
                    CoreDAOFactory.getInstance().getDAOMetaControleGerencial(), "indiceGerencial",
                    pnlIndiceGerencial.getCurrentObject(), 0, "identificador", true
                    );

            cmbMetasGerenciais.setModel( new DefaultComboBoxModel( data.toArray() ) );
        } catch (ExceptionService ex) {
            logger.error( ex.getClass(), ex );
            DialogsHelper.showError( "Erro ao carregar as metas." );
        }

    }

    /**
     * Does nothing; only find events in objectFindChanged refresh goals and variables.
     */
    @Override
    public void objectChanged( Object change, Object source ) {
    }

    /**
     * Runs when the index search panel finds an entity. Goals are reloaded first, then both
     * variable tables are refilled for the new index.
     */
    @Override
    public void objectFindChanged( Object change, Object source ) {
        loadMetas();
        preencherVariaveis();
    }

    /**
     * Offers a single menu entry with id 1, which processOption matches.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add( OptionMenu.newInstance().setIdOption( 1 ).setTexto( "Validar indice" ) );
        return op;
    }

    /**
     * Option ids other than 1 are ignored.
     */
    @Override
    public void processOption( OptionMenu option ) {
        if (option.getIdOption() == 1) {
            validaIndiceGer();
        }
    }

    /**
     * Needs a selected index; without one an info message appears and nothing opens. The
     * validation frame is loaded with the index before the modal dialog is shown at MainFrame's
     * maximum on-screen size. Because the dialog is modal, setVisible blocks until it is closed.
     */
    private void validaIndiceGer() {
        final IndiceGerencial vo = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
        if (vo == null) {
            DialogsHelper.showInfo( "Primeiro selecione um indice gerencial." );
            return;
        }

        ContatoDialog cd = new ContatoDialog( MainFrame.getInstance(), true );
        cd.setTitle( "Validar Indices" );
        ValidarIndiceGerencialFrame va = new ValidarIndiceGerencialFrame();
        va.processIndiceGerencial( vo, null );
        cd.setContentPane( va );
        cd.setSize( MainFrame.getInstance().getMaxSizeOnScreen() );
        cd.setVisible( true );
    }

    /**
     * Does nothing when no index is selected. Cost-centre rows are filled before open-variable
     * rows, so an ExceptionInvalidData from the first leaves the open-variable table untouched.
     * The exception is logged and its message shown.
     */
    private void preencherVariaveis() {
        if (pnlIndiceGerencial.getCurrentObject() != null) {
            try {
                IndiceGerencial i = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
                preencherVariaveisCentroCusto( i );
                preencherVariaveisAbertas( i );
            } catch (ExceptionInvalidData ex) {
                TLogger.get( this ).error( ex );
                DialogsHelper.showError( ex.getMessage() );
            }
        }
    }

    /**
     * Sets typed table and column models for both variable tables and makes both editable.
     */
    private void initTblVariaveis() {
        tblVariaveisCentroCusto.setModel( new VariavelCentroCustoIndiceGerencialTableModel( new ArrayList() ) {
            // In this override a setValueAt call only repaints the table and stores nothing
            // itself.
            @Override
            public void setValueAt( Object aValue, int row, int column ) {
                tblVariaveisCentroCusto.repaint();
            }

        } );
        tblVariaveisCentroCusto.setColumnModel( new VariavelCentroCustoIndiceGerencialColumnModel() );
        tblVariaveisCentroCusto.setReadWrite();
        // Column 2 gets a Pesq. Centro Custo button whose clicks go to the table model. The model
        // is cast to ContatoButtonColumnListener, so it must implement that interface or the cast
        // fails.
        ContatoButtonColumn bt = new ContatoButtonColumn( tblVariaveisCentroCusto, 2, "Pesq. Centro Custo" );
        bt.setButtonColumnListener( (ContatoButtonColumnListener) tblVariaveisCentroCusto.getModel() );

        tblVariaveisAbertas.setModel( new VariavelAbertaIndiceGerencialTableModel( new ArrayList() ) );
        tblVariaveisAbertas.setColumnModel( new VariavelAbertaIndiceGerencialColumnModel() );
        tblVariaveisAbertas.setReadWrite();
    }

    /**
     * Creates one empty row per cost-centre variable name returned by the service, with the value
     * still to be filled in. A null or empty result empties the table, removing any rows already
     * present.
     */
    private void preencherVariaveisCentroCusto( IndiceGerencial i ) throws ExceptionInvalidData {
        List<String> variaveis = service.getVarCentroCusto( i );
        if (variaveis != null && !variaveis.isEmpty()) {
            List<IndiceGerencialParams.VarCentroCusto> dados = new ArrayList<>();
            for (String variavel : variaveis) {
                // Only the variable name is set; the centre stays null until chosen through the
                // button column, and isValidBefore blocks calculating and printing until then. For
                // example, two names returned give two rows, each needing a centre.
                IndiceGerencialParams.VarCentroCusto h = new IndiceGerencialParams.VarCentroCusto();
                h.setVariavel( variavel );
                dados.add( h );
            }

            tblVariaveisCentroCusto.addRows( dados, false );
        } else {
            tblVariaveisCentroCusto.clear();
        }
    }

    /**
     * Same pattern as the cost-centre fill: one row per name from getVarAbertas, and a null or
     * empty list clears the table.
     */
    private void preencherVariaveisAbertas( IndiceGerencial i ) throws ExceptionInvalidData {
        List<String> variaveis = service.getVarAbertas( i );
        if (variaveis != null && !variaveis.isEmpty()) {
            List<IndiceGerencialParams.VarAberta> dados = new ArrayList<>();
            for (String variavel : variaveis) {
                // The value starts unset; isValidBefore requires every row to have one.
                IndiceGerencialParams.VarAberta h = new IndiceGerencialParams.VarAberta();
                h.setVariavel( variavel );
                dados.add( h );
            }

            tblVariaveisAbertas.addRows( dados, false );
        } else {
            tblVariaveisAbertas.clear();
        }
    }

    /**
     * Generated widget fields, all created in initComponents, so none may be used before the
     * constructor has called it.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButton btnCalcular;
    private ContatoButton btnEmpresaFinal;
    private ContatoButton btnEmpresaInicial;
    private ContatoCheckBox chcExibirOcultar;
    private ContatoCheckBox chcNaoImprimirIndiceZerado;
    /**
     * Holds the MetaControleGerencial items loaded for the selected index; the selection becomes
     * the calculation's goal and the META_VENDAS report attribute.
     */
    private ContatoComboBox cmbMetasGerenciais;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupProvisao;
    private ContatoButtonGroup groupTipoData;
    private ContatoButtonGroup groupTipoLancamento;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoPanel pnlAnaliticoSintetico1;
    /**
     * BI model chooser; its current BusinessIntelligence is the model print renders.
     */
    private SearchEntityBIFrame pnlBi;
    /**
     * Index search panel; its current IndiceGerencial is read by validation, calculation,
     * printing, goal loading and the validation dialog.
     */
    private SearchEntityFrame pnlIndiceGerencial;
    private ContatoPanel pnlParametros;
    private ContatoPanel pnlTipoRelatorio1;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCompetencia;
    private ContatoRadioButton rdbDataCadastro;
    private ContatoRadioButton rdbDataPrevista;
    private ContatoRadioButton rdbLiquidacao;
    private ContatoRadioButton rdbProvisionado;
    private ContatoRadioButton rdbRealizado;
    private ContatoRadioButton rdbTodos;
    /**
     * Result table, filled only by the calculation; print just repaints it.
     */
    private ContatoTable tblLinhas;
    private ContatoTable tblVariaveisAbertas;
    /**
     * Rows of IndiceGerencialParams.VarCentroCusto, read by validation, calculation and print
     * alike.
     */
    private ContatoTable tblVariaveisCentroCusto;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtEmpresaFinal;
    private ContatoTextField txtEmpresaInicial;
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;
    // End of variables declaration//GEN-END:variables

    @Override
    public void actionPerformed( ActionEvent e ) {
    }
}
