/*
 * Builds a Swing filter panel for a contact-relationship listing grouped by request origin
 * (procedência) and passes the chosen filters to a report service. The constructor lays out the
 * widgets, registers the panel as the print panel's listener, then wires the checkboxes, the
 * origin lookup and the event listeners. The print panel is expected to call isValidBeforePrint
 * and then print. Client lookups start from a search button or from leaving an id field. They
 * store the found entity in clienteInicial or clienteFinal and write its name and id back into the
 * fields. The literal "Cadastro Inexistente!" in a name field is the shared marker that no client
 * is resolved, and validation refuses to print while a marker is shown.
 */
package mentor.gui.frame.marketing.relatorios;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Serves as the report's print listener, as the action listener of both search buttons and as the
 * focus listener of both id fields, so every user event handled here passes through the dispatch
 * methods at the end of the class.
 */
public class ListagemRelacionamentoPorProcedenciaFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, FocusListener {
    
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Last client found by the initial lookup. It is assigned only when a search succeeds, so
     * after a failed search it still holds the earlier entity while the name field shows the
     * not-found marker.
     */
    private ClienteContSistemas clienteInicial;
    /**
     * Last client found by the final lookup; it follows the same rule as clienteInicial, being
     * replaced only on a successful search.
     */
    private ClienteContSistemas clienteFinal;
    
    /**
     * The order of calls matters. initComponents creates printReportPanel1 and every field that
     * setListener, initFields and initListeners touch, so running any of those first would
     * dereference null fields.
     */
    public ListagemRelacionamentoPorProcedenciaFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        // Stores the ACCESS client property on the panel before the filters are initialised;
        // nothing in this class reads it back.
        putClientProperty("ACCESS", -10);
        initFields();
        initListeners();
        
    }
    
    /**
     * Creates every widget and stacks the groups in one column of the outer GridBagLayout. Rows
     * run as follows: 0 date checkbox, 1 date range, 2 origin checkbox, 3 origin range, 4 client
     * checkbox, 5 client panel, 6 report type, 7 chart option, 8 the CompletaFechoRelatorioFrame,
     * 9 print panel. The code order does not match the row order, so use gridy to move a group.
     */
    private void initComponents() {
        groupTipoRelatorio = new contato.swing.ContatoButtonGroup();
        groupTipo = new contato.swing.ContatoButtonGroup();
        //Inicialização de componentes
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlProcedencia = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlDataSolucao = new contato.swing.ContatoPanel();
        lblDataEmissaoInicial = new contato.swing.ContatoLabel();
        lblDataEmissaoFinal = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        chcFiltrarProcedencia = new contato.swing.ContatoCheckBox();
        jPanel1 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        txtIdClienteInicial = new contato.swing.ContatoLongTextField();
        lblIdentificador2 = new contato.swing.ContatoLabel();
        lblCustom2 = new contato.swing.ContatoLabel();
        txtClienteInicial = new contato.swing.ContatoTextField();
        btnPesquisarClienteInicial = new contato.swing.ContatoButton();
        btnDetailedEntity2 = new contato.swing.ContatoButton();
        txtIdClienteFinal = new contato.swing.ContatoLongTextField();
        lblIdentificador = new contato.swing.ContatoLabel();
        lblCustom = new contato.swing.ContatoLabel();
        txtClienteFinal = new contato.swing.ContatoTextField();
        btnDetailedEntity = new contato.swing.ContatoButton();
        btnPesquisarClienteFinal = new contato.swing.ContatoButton();
        pnlFiltrarProcedencia = new contato.swing.ContatoPanel();
        pnlFiltrarProcedencia1 = new contato.swing.ContatoPanel();
        pnlFiltrarProcedencia2 = new contato.swing.ContatoPanel();
        pnlGrafico = new contato.swing.ContatoPanel();
        chcFiltrarData = new contato.swing.ContatoCheckBox();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbAnalitico = new contato.swing.ContatoRadioButton();
        rdbSintetico = new contato.swing.ContatoRadioButton();
        pnlCliente = new contato.swing.ContatoPanel();
        chcFiltrarCliente = new contato.swing.ContatoCheckBox();
        chcGerarGrafico = new contato.swing.ContatoCheckBox();
        //******************************************************************************
        //PROPRIEDADES
        //******************************************************************************
        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // A weighty of 1.0 on the last row gives the print panel all leftover vertical space.
        // PAGE_START keeps it directly under the filters instead of centred in that space.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlProcedencia, gridBagConstraints);

        pnlDataSolucao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataSolucao.setMinimumSize(new java.awt.Dimension(652, 125));
        pnlDataSolucao.setPreferredSize(new java.awt.Dimension(652, 50));
        lblDataEmissaoInicial.setText("Inicial");
        // Default constraints use relative placement, so the Inicial label takes the first cell of
        // row 0 and the Final label the next. The date fields are added explicitly at row 1, which
        // puts each label above its field.
        pnlDataSolucao.add(lblDataEmissaoInicial, new java.awt.GridBagConstraints());

        lblDataEmissaoFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataSolucao.add(lblDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataSolucao.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataSolucao.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataSolucao, gridBagConstraints);

        //**************************************************************************
        pnlFiltrarProcedencia.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProcedencia.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarProcedencia.setPreferredSize(new java.awt.Dimension(652, 30));
        // This checkbox is paired with pnlProcedencia in initFields, and print sends its state as
        // FILTRAR_PROCEDENCIA.
        chcFiltrarProcedencia.setText("Filtrar Procedência de Solicitação Contato");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarProcedencia.add(chcFiltrarProcedencia, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProcedencia, gridBagConstraints);
        //******************************************************************************
        pnlFiltrarProcedencia1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProcedencia1.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarProcedencia1.setPreferredSize(new java.awt.Dimension(652, 30));
        // Paired with pnlDataSolucao in initFields; when it is selected, isValidBeforePrint
        // requires both dates.
        chcFiltrarData.setText("Filtrar Data Solução");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarProcedencia1.add(chcFiltrarData, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // Row 0 puts the date checkbox at the top, above the date panel in row 1, even though this
        // block is built after the origin checkbox.
        add(pnlFiltrarProcedencia1, gridBagConstraints);
        //******************************************************************************
        pnlFiltrarProcedencia2.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProcedencia2.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarProcedencia2.setPreferredSize(new java.awt.Dimension(652, 30));
        // Paired with pnlCliente in initFields; when it is selected, isValidBeforePrint requires
        // both client names to be resolved.
        chcFiltrarCliente.setText("Filtrar Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarProcedencia2.add(chcFiltrarCliente, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProcedencia2,gridBagConstraints);
                
        //******************************************************************************

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo"));

        // Both radio buttons share groupTipo, so at most one is selected. print maps Analítico to
        // TIPO 0 and every other state to 1.
        groupTipo.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");

        GridBagConstraints gbc_rdbAnalitico = new GridBagConstraints();
        gbc_rdbAnalitico.gridx = 0;
        gbc_rdbAnalitico.gridy = 0;
        gbc_rdbAnalitico.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbAnalitico, gbc_rdbAnalitico);

        groupTipo.add(rdbSintetico);
        rdbSintetico.setText("Sintético");

        GridBagConstraints gbc_rdbSintetico = new GridBagConstraints();
        gbc_rdbSintetico.gridx = 0;
        gbc_rdbSintetico.gridy = 1;
        gbc_rdbSintetico.gridwidth = 2;
        gbc_rdbSintetico.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbSintetico, gbc_rdbSintetico);

        GridBagConstraints gbc_contatoPanel1 = new GridBagConstraints();
        gbc_contatoPanel1.gridx = 0;
        gbc_contatoPanel1.gridy = 6;
        add(contatoPanel1, gbc_contatoPanel1);

        pnlCliente.setBorder(BorderFactory.createTitledBorder(""));
        // jPanel1 holds the final-client row and is placed at row 1 of pnlCliente, under jPanel3,
        // which holds the initial client at row 0.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null,"Final", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, Color.BLACK));
        jPanel1.setLayout(new GridBagLayout());
        
        // A click on this button reaches actionPerformed, which runs the final-client lookup.
        btnPesquisarClienteFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarClienteFinal.setText("Pesquisar");
        btnPesquisarClienteFinal.setMaximumSize(new Dimension(120,20));
        btnPesquisarClienteFinal.setMinimumSize(new Dimension(120, 20));
        btnPesquisarClienteFinal.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets.set(0,3,3,3);
        jPanel1.add(btnPesquisarClienteFinal,gridBagConstraints);
        
        lblIdentificador.setText("Id./ Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(lblIdentificador,gridBagConstraints);
        
        lblCustom.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets.set(0,5, 0, 0);
        jPanel1.add(lblCustom, gridBagConstraints);
        
        // Starts with the not-found marker, so with the client filter on, printing is refused
        // until a lookup writes a real name here.
        txtClienteFinal.setText("Cadastro Inexistente!");
        txtClienteFinal.setMinimumSize(new Dimension(350, 18));
        txtClienteFinal.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets.set(0, 5, 3, 0);
        jPanel1.add(txtClienteFinal,gridBagConstraints);
        
        btnDetailedEntity.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnDetailedEntity.setMaximumSize(new Dimension(120, 20));
        btnDetailedEntity.setMinimumSize(new Dimension(30, 20));
        btnDetailedEntity.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets.set(0, 0, 3, 5);
        jPanel1.add(btnDetailedEntity,gridBagConstraints);
        
        // The final id field starts with the text 999999 while its name field still shows the
        // marker. Validation checks the name text, so this preset id alone does not satisfy the
        // client filter.
        txtIdClienteFinal.setText("999999");
        txtIdClienteFinal.setMinimumSize(new Dimension(120, 18));
        txtIdClienteFinal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(txtIdClienteFinal,gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets.set(5, 0, 0, 0);
        pnlCliente.add(jPanel1, gridBagConstraints);
        
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, "Inicial", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null,Color.BLACK));
        jPanel3.setLayout(new GridBagLayout());
        
        btnPesquisarClienteInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarClienteInicial.setText("Pesquisar");
        btnPesquisarClienteInicial.setMaximumSize(new Dimension(120, 20));
        btnPesquisarClienteInicial.setMinimumSize(new Dimension(120, 20));
        btnPesquisarClienteInicial.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets.set(0, 3, 3, 3);
        jPanel3.add(btnPesquisarClienteInicial, gridBagConstraints);
        
        lblIdentificador2.setText("Id./ Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel3.add(lblIdentificador2, gridBagConstraints);
        
        lblCustom2.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets.set(0, 5, 0, 0);
        jPanel3.add(lblCustom2, gridBagConstraints);
        
        txtClienteInicial.setText("Cadastro Inexistente!");
        txtClienteInicial.setMinimumSize(new Dimension(350, 18));
        txtClienteInicial.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets.set(0, 5, 3, 0);
        jPanel3.add(txtClienteInicial,gridBagConstraints);
        
        btnDetailedEntity2.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnDetailedEntity2.setMaximumSize(new Dimension(120, 20));
        btnDetailedEntity2.setMinimumSize(new Dimension(30, 20));
        btnDetailedEntity2.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets.set(0, 0, 3, 5);
        jPanel3.add(btnDetailedEntity2, gridBagConstraints);
        
        // Unlike the final id field, the initial id field gets no starting text.
        txtIdClienteInicial.setMinimumSize(new Dimension(120, 18));
        txtIdClienteInicial.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel3.add(txtIdClienteInicial, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets.set(5, 0, 0, 0);
        // Row 0 of pnlCliente, so the initial-client box sits above the final-client box.
        pnlCliente.add(jPanel3, gridBagConstraints);        
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlCliente, gridBagConstraints);
        //*******************************************************************************
        pnlGrafico.setBorder(BorderFactory.createTitledBorder(""));
        // print sends this choice through isSelectedFlag rather than the 1/0 ternary used for the
        // other checkboxes.
        chcGerarGrafico.setText("Gerar Gráfico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        pnlGrafico.add(chcGerarGrafico, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlGrafico, gridBagConstraints);
    }
    
    private contato.swing.ContatoButtonGroup groupTipoRelatorio;
    private contato.swing.ContatoButtonGroup groupTipo;
    //Inicio Declaração das Variaveis
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Its listener is this panel, so its print action comes back through isValidBeforePrint and
     * print.
     */
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    /**
     * Range finder for origins. initFields binds it to the ProcedenciaSolicitacaoContato DAO, and
     * print casts both selected objects to that type.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlProcedencia;
    private contato.swing.ContatoPanel pnlDataSolucao;
    private contato.swing.ContatoLabel lblDataEmissaoInicial;
    private contato.swing.ContatoLabel lblDataEmissaoFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoCheckBox chcFiltrarProcedencia;
    private contato.swing.ContatoPanel pnlFiltrarProcedencia;
    private contato.swing.ContatoPanel pnlFiltrarProcedencia1;
    private contato.swing.ContatoPanel pnlFiltrarProcedencia2;
    private contato.swing.ContatoPanel pnlGrafico;
    private contato.swing.ContatoCheckBox chcFiltrarData;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoRadioButton rdbAnalitico;
    private contato.swing.ContatoRadioButton rdbSintetico;
    private contato.swing.ContatoPanel pnlCliente;
    private contato.swing.ContatoCheckBox chcFiltrarCliente;
    private contato.swing.ContatoCheckBox chcGerarGrafico;
    /**
     * The name fields are disabled and written only by the lookups, so their text shows whether
     * each side was resolved.
     */
    private contato.swing.ContatoTextField txtClienteInicial;
    private contato.swing.ContatoTextField txtClienteFinal;
    private contato.swing.ContatoButton btnPesquisarClienteInicial;
    private contato.swing.ContatoButton btnPesquisarClienteFinal;
    /**
     * Editable id fields. Leaving one runs a lookup, and print sends their current values as
     * CLIENTE_INICIAL and CLIENTE_FINAL.
     */
    private contato.swing.ContatoLongTextField txtIdClienteInicial;
    private contato.swing.ContatoLongTextField txtIdClienteFinal;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoLabel lblCustom;
    private contato.swing.ContatoButton btnDetailedEntity;
    private contato.swing.ContatoButton btnDetailedEntity2;
    private contato.swing.ContatoLabel lblIdentificador2;
    private contato.swing.ContatoLabel lblCustom2;
    //Paineis
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    //Fim Declaração das Variáveis
    
    @Override
    public void print(String name, int op) {
        // Every filter value goes into the context whichever checkboxes are on. The FILTRAR_*
        // flags, 1 for selected and 0 for not, tell the service which value pairs to use.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("FILTRAR_DATA", chcFiltrarData.isSelected() ? 1:0);
        r.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
        r.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());
        r.setAttribute("FILTRAR_PROCEDENCIA", chcFiltrarProcedencia.isSelected() ? 1:0);
        // Origin identifiers are Long and are narrowed with intValue; for example, identificador
        // 42L is sent as 42. An empty side of the range is sent as null instead of being
        // dereferenced.
        r.setAttribute("PROCEDENCIA_INICIAL", pnlProcedencia.getCurrentObjectInicial() == null ? null : ((ProcedenciaSolicitacaoContato)pnlProcedencia.getCurrentObjectInicial()).getIdentificador().intValue());
        r.setAttribute("PROCEDENCIA_FINAL", pnlProcedencia.getCurrentObjectFinal() == null ? null : ((ProcedenciaSolicitacaoContato)pnlProcedencia.getCurrentObjectFinal()).getIdentificador().intValue());
        r.setAttribute("FILTRAR_CLIENTE",chcFiltrarCliente.isSelected() ? 1 : 0);
        // Reads the id fields, not the cached clienteInicial and clienteFinal entities. A typed id
        // is therefore sent as it stands, and the name-marker check in isValidBeforePrint is what
        // ties it to a resolved client.
        r.setAttribute("CLIENTE_INICIAL",   txtIdClienteInicial.getLong() == null  ? null : txtIdClienteInicial.getLong().intValue());
        r.setAttribute("CLIENTE_FINAL",txtIdClienteFinal.getLong() == null ? null : txtIdClienteFinal.getLong().intValue());
        // Analítico gives 0; Sintético, or no selection at all, gives 1. initFields preselects
        // Analítico, so the default is 0.
        r.setAttribute("TIPO", rdbAnalitico.isSelected() ? 0: 1);
        r.setAttribute("GERAR_GRAFICO", chcGerarGrafico.isSelectedFlag());
        r.setAttribute("FECHO",completaFechoRelatorioFrame1.getResult());
        // op is passed on unchanged from the caller of print.
        r.setAttribute("OP", op);
        try {
            // The string names the operation to run on the relationship service obtained from
            // ServiceFactory; all the filters reach it only through the context r.
            ServiceFactory.getRelPessoaContatoService().execute(r,"listagemRelacionamentoPorProcedencia");
        } catch (ExceptionService ex) {
            // Service failures are logged and the user is shown an error dialog, as with a failed
            // client search.
            logger.error(ex.getMessage(), ex.getCause());
            DialogsHelper.showError("Erro ao gerar o relatório!");
        }
    }
    
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data inicial!");
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data final!");
                return false;
            }
            // after is strict, so equal dates pass. For example, a start on the 10th and an end on
            // the 5th of the same month is rejected, while the 5th and the 5th is accepted.
            if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                DialogsHelper.showError("Data inicial deve ser menor do que a final!");
                return false;
            }
        }
        if(chcFiltrarCliente.isSelected()){
            // Client presence is judged by the name text because a lookup miss writes the marker
            // there. A real name is the only sign that a lookup succeeded.
            if(txtClienteInicial.getText().equals("Cadastro Inexistente!")){
                DialogsHelper.showError("Informe o cliente inicial!");
                return false;
            }
            if(txtClienteFinal.getText().equals("Cadastro Inexistente!")){
                DialogsHelper.showError("Informe o cliente final!");
                return false;
            }
            // The ids are compared as numbers. For example, 15 to 8 is rejected, while 8 to 8 and
            // 8 to 15 pass.
            if(txtIdClienteInicial.getLong() > txtIdClienteFinal.getLong()){
                DialogsHelper.showError("Id do cliente inicial não pode ser maior do que o Id do cliente final!");
                return false;
            }
        }
        
        return true;
    }
    
    private void initFields(){
        // pnlProcedencia needs its DAO before it can look up origins, so this runs right after the
        // widgets exist.
        pnlProcedencia.setBaseDAO(DAOFactory.getInstance().getProcedenciaSolicitacaoContatoDAO());
        // Each of the three filter checkboxes is registered with the single panel it governs:
        // dates, client range and origin range.
        chcFiltrarData.addComponentToControlVisibility(pnlDataSolucao, Boolean.TRUE);
        chcFiltrarCliente.addComponentToControlVisibility(pnlCliente, Boolean.TRUE);
        chcFiltrarProcedencia.addComponentToControlVisibility(pnlProcedencia, Boolean.TRUE);
        // Preselecting Analítico makes TIPO default to 0 in print.
        rdbAnalitico.setSelected(Boolean.TRUE);
        // The name fields are read-only for the user. Only the lookups write them, which keeps the
        // marker check in isValidBeforePrint meaningful.
        txtClienteFinal.setEnabled(false);
        txtClienteInicial.setEnabled(false);
        txtIdClienteInicial.setEnabled(true);
        txtIdClienteFinal.setEnabled(true);
    }
    
    /**
     * Lookups start from two paths: a search-button click through actionPerformed, and leaving an
     * id field through focusLost. Both end in the same pesquisar methods.
     */
    private void initListeners(){
        txtIdClienteFinal.addFocusListener(this);
        txtIdClienteInicial.addFocusListener(this);
        btnPesquisarClienteInicial.addActionListener(this);
        btnPesquisarClienteFinal.addActionListener(this);
    }
    
    /**
     * Passes the triggering component and the client DAO to Service.entityFinder and casts the
     * result. On success the entity is cached and its person's name and its id are written to the
     * fields. On GenericNotFoundException only the name field is reset to the marker, leaving the
     * typed id and the cached entity untouched. On ExceptionService an error dialog is shown and
     * the fields keep their values.
     */
    private void pesquisarClienteInicial(Object e){
        try {
            clienteInicial = (ClienteContSistemas) Service.entityFinder(DAOFactory.getInstance().getClienteContatoSistemasDAO(), e);
            txtClienteInicial.setText(clienteInicial.getTomadorPrestadorRps().getPessoa().getNome());
            // Writing the identifier back makes the id field match the found entity, and print
            // later reads that field.
            txtIdClienteInicial.setLong(clienteInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            txtClienteInicial.setText("Cadastro Inexistente!");
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar cliente inicial");
        }
    }
    
    /**
     * Works like pesquisarClienteInicial for the final side, updating clienteFinal,
     * txtClienteFinal and txtIdClienteFinal under the same success, not-found and error rules.
     */
    private void pesquisarClienteFinal(Object e){
        try{
        clienteFinal = (ClienteContSistemas) Service.entityFinder(DAOFactory.getInstance().getClienteContatoSistemasDAO(), e);
        txtClienteFinal.setText(clienteFinal.getTomadorPrestadorRps().getPessoa().getNome());
        txtIdClienteFinal.setLong(clienteFinal.getIdentificador());
        }catch(GenericNotFoundException ex){
            txtClienteFinal.setText("Cadastro Inexistente!");
        }catch(ExceptionService ex){
            DialogsHelper.showError("Error ao pesquisar cliente final");
        }
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        if(e.getSource().equals(btnPesquisarClienteInicial)){
            pesquisarClienteInicial(e.getSource());
        }else if(e.getSource().equals(btnPesquisarClienteFinal)){
        pesquisarClienteFinal(e.getSource());
    }
  }
    
    @Override
    public void focusGained(FocusEvent e) {
    }
    
    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the initial id field runs the initial lookup with that field as the source; the
        // else branch below runs the final lookup.
        if(e.getSource().equals(txtIdClienteInicial)){
            pesquisarClienteInicial(e.getSource());
        }else if (e.getSource().equals(e.getSource())){
            pesquisarClienteFinal(e.getSource());
        }
    }
    
}
