/*
 * Swing panel for an ApuracaoReinf record that covers one period, with one tab per event group
 * (R-2010, R-2020, R-4010, R-4020, the two "não identificado" groups) and a tab of títulos.
 * Processar sends the period and company data to the apuração service and fills each master table
 * from the returned map. Selecting a master row feeds its detail tables through selection
 * listeners. Saving works in steps: screenToCurrentObject rebuilds the VO from the tables,
 * isValidBeforeSave checks the notes, and confirmAction generates títulos, saves, creates
 * pre-events and reloads the record. Right-click menus on the master tables open, rectify or
 * exclude pre-events for the selected item and then reload the record from the database.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.ApuracaoReinf;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemReinf2010;
import com.touchcomp.basementor.model.vo.ItemReinf2020;
import com.touchcomp.basementor.model.vo.ItemReinf4010;
import com.touchcomp.basementor.model.vo.ItemReinf4020;
import com.touchcomp.basementor.model.vo.ItemReinf4020NaoIdentificado;
import com.touchcomp.basementor.model.vo.ItemReinf4040;
import com.touchcomp.basementor.model.vo.ItemReinfDeducao4010;
import com.touchcomp.basementor.model.vo.ItemReinfNotas2010;
import com.touchcomp.basementor.model.vo.ItemReinfNotas2020;
import com.touchcomp.basementor.model.vo.ItemReinfNotas4010;
import com.touchcomp.basementor.model.vo.ItemReinfNotas4020;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TitulosApuracaoReinf;
import com.touchcomp.basementorexceptions.exceptions.ExceptionRuntimeBase;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.titulos.impl.CompGerarTitulosImpostosReinf;
import com.touchcomp.basementorservice.service.impl.apuracaoreinf.ServiceApuracaoReinfImpl;
import com.touchcomp.basementorservice.service.impl.r1000.ServiceR1000Impl;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.apuracaoreinf.ProdutoNotas2010ColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.apuracaoreinf.ProdutoNotas2010TableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.apuracaoreinf.ProdutoNotas2020ColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.apuracaoreinf.ProdutoNotas2020TableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.Item2010ColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.Item2010TableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.Item2020ColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.Item2020TableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.Item4010ColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.Item4010TableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.Item4020ColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.Item4020TableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.Item4040ColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.Item4040TableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ItemNotas2010ColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ItemNotas2010TableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ItemNotas2020ColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ItemNotas2020TableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ItemNotas4010ColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ItemNotas4010TableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ItemNotas4020ColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ItemNotas4020TableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ProdutoNotas4010ColunmModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ProdutoNotas4010TableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.Reinf4020NaoIdentificadoColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.Reinf4020NaoIdentificadoTableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ReinfTipoDeducaoColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ReinfTipoDeducaoTableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ReinfTituloApuracaoReinfColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.ReinfTituloApuracaoReinfTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

/**
 * Extends BasePanel, which supplies currentObject, the screen state and the save flow that the
 * overrides below plug into. It also implements MouseListener, so this single instance receives
 * the clicks of every master table that initFields registers, and mouseClicked tells them apart by
 * event source.
 */
public class ApuracaoReinfFrame extends BasePanel implements MouseListener {

    /**
     * Every catch block in this panel logs the full exception here before showing only its message
     * to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * No widget displays this timestamp, so it is kept here between loading and rebuilding the VO.
     * currentObjectToScreen stores it and screenToCurrentObject copies it into the new instance.
     * It stays null until a record has been shown.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order matters. initComponents creates every widget field, initTable swaps the
     * placeholder table models for typed ones and wires the selection listeners, and initFields
     * registers the mouse listener. Each step dereferences fields that the previous step creates.
     */
    public ApuracaoReinfFrame() {
        initComponents();
        initTable();
        initFields();
    }

    /**
     * Registers the panel on the six master tables that mouseClicked dispatches on. The notes,
     * products, deductions and títulos tables are not registered, so a right-click on them does
     * nothing.
     */
    private void initFields() {
        tblItem2010.addMouseListener(this);
        tblItem2020.addMouseListener(this);
        tblItem4020.addMouseListener(this);
        tblItem4020NI.addMouseListener(this);
        tblItem4010.addMouseListener(this);
        tblItem4040.addMouseListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout code. Every widget is instantiated first and the GridBag placement
        // follows, so a new widget must be created in this block before it is added to a panel
        // below.
        pnlCabecalho = new mentor.gui.components.swing.ContatoCabecalhoPadrao();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtPeriodo = new contato.swing.ContatoPeriodTextField();
        contatoButton1 = new contato.swing.ContatoButton();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblItem2010 = new contato.swing.ContatoTable();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblItemNotas2010 = new contato.swing.ContatoTable();
        jScrollPane6 = new javax.swing.JScrollPane();
        tblProdutosNotas2010 = new contato.swing.ContatoTable();
        btnRemover2010 = new contato.swing.ContatoButton();
        contatoPanel3 = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblItem2020 = new contato.swing.ContatoTable();
        contatoTabbedPane3 = new contato.swing.ContatoTabbedPane();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblItemNotas2020 = new contato.swing.ContatoTable();
        jScrollPane7 = new javax.swing.JScrollPane();
        tblProdutosNotas2020 = new contato.swing.ContatoTable();
        btnRemover2020 = new contato.swing.ContatoButton();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jScrollPane8 = new javax.swing.JScrollPane();
        tblItem4010 = new contato.swing.ContatoTable();
        btnRemover4010 = new contato.swing.ContatoButton();
        contatoTabbedPane4 = new contato.swing.ContatoTabbedPane();
        contatoPanel6 = new contato.swing.ContatoPanel();
        jScrollPane9 = new javax.swing.JScrollPane();
        tblItemNotas4010 = new contato.swing.ContatoTable();
        jScrollPane10 = new javax.swing.JScrollPane();
        tblProdutosNotas4010 = new contato.swing.ContatoTable();
        contatoPanel9 = new contato.swing.ContatoPanel();
        btnRemover4021 = new contato.swing.ContatoButton();
        btnRemover4040 = new contato.swing.ContatoButton();
        contatoTabbedPane6 = new contato.swing.ContatoTabbedPane();
        contatoPanel10 = new contato.swing.ContatoPanel();
        jScrollPane13 = new javax.swing.JScrollPane();
        tblDed4010 = new contato.swing.ContatoTable();
        btnAddDed4010 = new contato.swing.ContatoButton();
        btnRemoverDed4010 = new contato.swing.ContatoButton();
        jScrollPane15 = new javax.swing.JScrollPane();
        tblItem4040 = new contato.swing.ContatoTable();
        contatoPanel7 = new contato.swing.ContatoPanel();
        jScrollPane11 = new javax.swing.JScrollPane();
        tblItem4020 = new contato.swing.ContatoTable();
        btnRemover4020 = new contato.swing.ContatoButton();
        contatoTabbedPane5 = new contato.swing.ContatoTabbedPane();
        contatoPanel8 = new contato.swing.ContatoPanel();
        jScrollPane12 = new javax.swing.JScrollPane();
        tblItemNotas4020 = new contato.swing.ContatoTable();
        contatoPanel11 = new contato.swing.ContatoPanel();
        btnRemover4022 = new contato.swing.ContatoButton();
        btnRemover4041 = new contato.swing.ContatoButton();
        jScrollPane16 = new javax.swing.JScrollPane();
        tblItem4020NI = new contato.swing.ContatoTable();
        pnlTitulos = new contato.swing.ContatoPanel();
        btnRemoverTitulos = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblTitulos = new contato.swing.ContatoTable();
        chcFiltrarNotasRetidas = new contato.swing.ContatoCheckBox();

        // Widget positions are given by gridx and gridy on this GridBagLayout. The header spans
        // five columns and two rows at the top, and the tabbed pane sits at gridy 8 with full
        // weight so it takes up the remaining space.
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Periodo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        // The "Processar" button sits next to the period field and runs processarNotas through its
        // handler below.
        contatoButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        contatoButton1.setText("Processar");
        contatoButton1.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoButton1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(350, 450));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(350, 450));

        // The four-column DefaultTableModel is only a designer placeholder. initTable replaces it
        // with Item2010TableModel and its column model before the panel is shown, so its titles
        // and rows never reach the user.
        tblItem2010.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItem2010);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane2.setMinimumSize(new java.awt.Dimension(300, 400));
        contatoTabbedPane2.setPreferredSize(new java.awt.Dimension(300, 400));

        jScrollPane3.setMinimumSize(new java.awt.Dimension(300, 400));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(300, 400));

        tblItemNotas2010.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblItemNotas2010);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        jScrollPane6.setMinimumSize(new java.awt.Dimension(300, 400));
        jScrollPane6.setPreferredSize(new java.awt.Dimension(300, 400));

        tblProdutosNotas2010.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane6.setViewportView(tblProdutosNotas2010);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane6, gridBagConstraints);

        // Inside the R-2010 tab the notes table and the products table share one "Notas" subtab.
        // The notes table is at gridx 0, the products table at gridx 4, and both have full weight
        // so they split the width.
        contatoTabbedPane2.addTab("Notas", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(contatoTabbedPane2, gridBagConstraints);

        btnRemover2010.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover2010.setText("Remover");
        btnRemover2010.setMinimumSize(new java.awt.Dimension(125, 20));
        btnRemover2010.setPreferredSize(new java.awt.Dimension(125, 20));
        btnRemover2010.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemover2010ActionPerformed(evt);
            }
        });
        // The Remover button is added with default constraints, so it lands in the next free cell
        // of contatoPanel1 rather than a fixed position.
        contatoPanel1.add(btnRemover2010, new java.awt.GridBagConstraints());

        // The tabs are added to the outer pane in this order: R-2010, R-2020, R-4010, the 4040
        // table titled "R - 4010 - Pagamento não identificado", R-4020, the R-4020 "não
        // identificado" table, and Títulos.
        contatoTabbedPane1.addTab("R-2010 - Retenção INSS - Serviços Tomados", contatoPanel1);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(350, 450));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(350, 450));

        tblItem2020.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblItem2020);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(jScrollPane4, gridBagConstraints);

        tblItemNotas2020.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblItemNotas2020);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane5, gridBagConstraints);

        jScrollPane7.setMinimumSize(new java.awt.Dimension(300, 400));
        jScrollPane7.setPreferredSize(new java.awt.Dimension(300, 400));

        tblProdutosNotas2020.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane7.setViewportView(tblProdutosNotas2020);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane7, gridBagConstraints);

        contatoTabbedPane3.addTab("Notas", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(contatoTabbedPane3, gridBagConstraints);

        btnRemover2020.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover2020.setText("Remover");
        btnRemover2020.setMinimumSize(new java.awt.Dimension(125, 20));
        btnRemover2020.setPreferredSize(new java.awt.Dimension(125, 20));
        btnRemover2020.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemover2020ActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnRemover2020, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("R-2020 - Retenção INSS - Serviços Prestados", contatoPanel3);

        jScrollPane8.setMinimumSize(new java.awt.Dimension(350, 450));
        jScrollPane8.setPreferredSize(new java.awt.Dimension(350, 450));

        tblItem4010.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane8.setViewportView(tblItem4010);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(jScrollPane8, gridBagConstraints);

        btnRemover4010.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover4010.setText("Remover");
        btnRemover4010.setMinimumSize(new java.awt.Dimension(125, 20));
        btnRemover4010.setPreferredSize(new java.awt.Dimension(125, 20));
        btnRemover4010.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemover4010ActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnRemover4010, new java.awt.GridBagConstraints());

        tblItemNotas4010.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane9.setViewportView(tblItemNotas4010);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(jScrollPane9, gridBagConstraints);

        jScrollPane10.setMinimumSize(new java.awt.Dimension(300, 400));
        jScrollPane10.setPreferredSize(new java.awt.Dimension(300, 400));

        tblProdutosNotas4010.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane10.setViewportView(tblProdutosNotas4010);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(jScrollPane10, gridBagConstraints);

        contatoTabbedPane4.addTab("Notas", contatoPanel6);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(contatoTabbedPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("R-4010 - Pagamento Creditos Pessoa Fisica", contatoPanel5);

        // This button is labelled "Adicionar" with the find icon and its handler calls
        // adicionar4040, which adds a row to tblItem4040.
        btnRemover4021.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnRemover4021.setText("Adicionar");
        btnRemover4021.setMinimumSize(new java.awt.Dimension(125, 20));
        btnRemover4021.setPreferredSize(new java.awt.Dimension(125, 20));
        btnRemover4021.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemover4021ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel9.add(btnRemover4021, gridBagConstraints);

        // This "Remover" button in the 4040 tab runs delete4040, which checks for linked
        // pre-events before deleting.
        btnRemover4040.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover4040.setText("Remover");
        btnRemover4040.setMinimumSize(new java.awt.Dimension(125, 20));
        btnRemover4040.setPreferredSize(new java.awt.Dimension(125, 20));
        btnRemover4040.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemover4040ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel9.add(btnRemover4040, gridBagConstraints);

        tblDed4010.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane13.setViewportView(tblDed4010);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel10.add(jScrollPane13, gridBagConstraints);

        // The deduction buttons live inside the "Dependentes" subtab. Adicionar runs criarDeducao
        // and Remover deletes the selected deduction rows directly.
        btnAddDed4010.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddDed4010.setText("Adicionar");
        btnAddDed4010.setMinimumSize(new java.awt.Dimension(125, 20));
        btnAddDed4010.setPreferredSize(new java.awt.Dimension(125, 20));
        btnAddDed4010.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddDed4010ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel10.add(btnAddDed4010, gridBagConstraints);

        btnRemoverDed4010.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverDed4010.setText("Remover");
        btnRemoverDed4010.setMinimumSize(new java.awt.Dimension(125, 20));
        btnRemoverDed4010.setPreferredSize(new java.awt.Dimension(125, 20));
        btnRemoverDed4010.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverDed4010ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel10.add(btnRemoverDed4010, gridBagConstraints);

        // The "Dependentes" subtab shows tblDed4010, which the tblItem4040 selection listener
        // fills with the deductions of the selected 4040 row.
        contatoTabbedPane6.addTab("Dependentes", contatoPanel10);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(contatoTabbedPane6, gridBagConstraints);

        jScrollPane15.setMinimumSize(new java.awt.Dimension(350, 450));
        jScrollPane15.setPreferredSize(new java.awt.Dimension(350, 450));

        tblItem4040.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane15.setViewportView(tblItem4040);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(jScrollPane15, gridBagConstraints);

        // The tab of tblItem4040 is titled as a 4010 unidentified payment, while its rows are
        // ItemReinf4040 objects.
        contatoTabbedPane1.addTab("R - 4010 - Pagamento não identificado", contatoPanel9);

        jScrollPane11.setMinimumSize(new java.awt.Dimension(350, 450));
        jScrollPane11.setPreferredSize(new java.awt.Dimension(350, 450));

        tblItem4020.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane11.setViewportView(tblItem4020);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(jScrollPane11, gridBagConstraints);

        btnRemover4020.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover4020.setText("Remover");
        btnRemover4020.setMinimumSize(new java.awt.Dimension(125, 20));
        btnRemover4020.setPreferredSize(new java.awt.Dimension(125, 20));
        btnRemover4020.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemover4020ActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnRemover4020, new java.awt.GridBagConstraints());

        tblItemNotas4020.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane12.setViewportView(tblItemNotas4020);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(jScrollPane12, gridBagConstraints);

        // R-4020 has a "Movimentações" subtab holding only the notes table. Unlike 2010, 2020 and
        // 4010, it has no products table beside it.
        contatoTabbedPane5.addTab("Movimentações", contatoPanel8);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(contatoTabbedPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("R - 4020 - Pagamentos Creditos Pessoa Jurifica", contatoPanel7);

        // Labelled "Adicionar", this button's handler calls criar4020NaoIdentificado. The
        // "Remover" button next to it calls remover4020NaoIdentificado.
        btnRemover4022.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnRemover4022.setText("Adicionar");
        btnRemover4022.setMinimumSize(new java.awt.Dimension(125, 20));
        btnRemover4022.setPreferredSize(new java.awt.Dimension(125, 20));
        btnRemover4022.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemover4022ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel11.add(btnRemover4022, gridBagConstraints);

        btnRemover4041.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover4041.setText("Remover");
        btnRemover4041.setMinimumSize(new java.awt.Dimension(125, 20));
        btnRemover4041.setPreferredSize(new java.awt.Dimension(125, 20));
        btnRemover4041.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemover4041ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel11.add(btnRemover4041, gridBagConstraints);

        jScrollPane16.setMinimumSize(new java.awt.Dimension(350, 450));
        jScrollPane16.setPreferredSize(new java.awt.Dimension(350, 450));

        tblItem4020NI.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane16.setViewportView(tblItem4020NI);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel11.add(jScrollPane16, gridBagConstraints);

        contatoTabbedPane1.addTab("R - 4020 - Pagamento não identificado", contatoPanel11);

        // Títulos rows are removed through this button with no pre-event check. confirmAction
        // later replaces the whole títulos list anyway.
        btnRemoverTitulos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverTitulos.setText("Remover");
        btnRemoverTitulos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlTitulos.add(btnRemoverTitulos, gridBagConstraints);

        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlTitulos.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos", pnlTitulos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // The checkbox text says it limits processing to documents whose INSS value is above zero.
        // Its state goes to the service as "filtrarNotasRetidas" and is stored on the VO.
        chcFiltrarNotasRetidas.setText("Filtrar somente documentos com retenção (Valor Inss maior que 0)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarNotasRetidas, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Handler of the "Processar" button; all the work happens in processarNotas.
     */
    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        processarNotas();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    private void btnRemover2020ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemover2020ActionPerformed
        remover2020();
    }//GEN-LAST:event_btnRemover2020ActionPerformed

    private void btnRemover2010ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemover2010ActionPerformed
        remover2010();
    }//GEN-LAST:event_btnRemover2010ActionPerformed

    private void btnRemover4010ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemover4010ActionPerformed
        remover4010();
    }//GEN-LAST:event_btnRemover4010ActionPerformed

    private void btnRemover4020ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemover4020ActionPerformed
        remover4020();
    }//GEN-LAST:event_btnRemover4020ActionPerformed

    /**
     * Handler of the "Remover" button in the 4040 tab; it delegates to delete4040.
     */
    private void btnRemover4040ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemover4040ActionPerformed
        delete4040();
    }//GEN-LAST:event_btnRemover4040ActionPerformed

    /**
     * Handler of the "Adicionar" button in the 4040 tab; it delegates to adicionar4040.
     */
    private void btnRemover4021ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemover4021ActionPerformed
        adicionar4040();
    }//GEN-LAST:event_btnRemover4021ActionPerformed

    /**
     * Handler of the deduction "Adicionar" button; criarDeducao needs a selected 4040 row.
     */
    private void btnAddDed4010ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddDed4010ActionPerformed
        criarDeducao();
    }//GEN-LAST:event_btnAddDed4010ActionPerformed

    /**
     * Deletes the selected deduction rows straight from the table with the same true flag the item
     * removals pass, but without a pre-event guard.
     */
    private void btnRemoverDed4010ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverDed4010ActionPerformed
        tblDed4010.deleteSelectedRowsFromStandardTableModel(true);
    }//GEN-LAST:event_btnRemoverDed4010ActionPerformed

    /**
     * Handler of the "Adicionar" button in the R-4020 "não identificado" tab.
     */
    private void btnRemover4022ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemover4022ActionPerformed
        criar4020NaoIdentificado();
    }//GEN-LAST:event_btnRemover4022ActionPerformed

    /**
     * Handler of the "Remover" button in the R-4020 "não identificado" tab.
     */
    private void btnRemover4041ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemover4041ActionPerformed
        remover4020NaoIdentificado();
    }//GEN-LAST:event_btnRemover4041ActionPerformed

    /**
     * Removes the selected títulos rows. Unlike the other removals, it calls the table method
     * without the boolean argument.
     */
    private void btnRemoverTitulosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverTitulosActionPerformed
        tblTitulos.deleteSelectedRowsFromStandardTableModel();
    }//GEN-LAST:event_btnRemoverTitulosActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAddDed4010;
    private contato.swing.ContatoButton btnRemover2010;
    private contato.swing.ContatoButton btnRemover2020;
    private contato.swing.ContatoButton btnRemover4010;
    private contato.swing.ContatoButton btnRemover4020;
    private contato.swing.ContatoButton btnRemover4021;
    private contato.swing.ContatoButton btnRemover4022;
    private contato.swing.ContatoButton btnRemover4040;
    private contato.swing.ContatoButton btnRemover4041;
    private contato.swing.ContatoButton btnRemoverDed4010;
    private contato.swing.ContatoButton btnRemoverTitulos;
    /**
     * Read in two ways: processarNotas and reprocessarNotas4020 use isSelected for the request,
     * while saving and loading use the flag accessors isSelectedFlag and setSelectedFlag.
     */
    private contato.swing.ContatoCheckBox chcFiltrarNotasRetidas;
    private contato.swing.ContatoButton contatoButton1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel10;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane3;
    private contato.swing.ContatoTabbedPane contatoTabbedPane4;
    private contato.swing.ContatoTabbedPane contatoTabbedPane5;
    private contato.swing.ContatoTabbedPane contatoTabbedPane6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane10;
    private javax.swing.JScrollPane jScrollPane11;
    private javax.swing.JScrollPane jScrollPane12;
    private javax.swing.JScrollPane jScrollPane13;
    private javax.swing.JScrollPane jScrollPane15;
    private javax.swing.JScrollPane jScrollPane16;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JScrollPane jScrollPane8;
    private javax.swing.JScrollPane jScrollPane9;
    private mentor.gui.components.swing.ContatoCabecalhoPadrao pnlCabecalho;
    private contato.swing.ContatoPanel pnlTitulos;
    /**
     * Shows the deduction list of whichever tblItem4040 row is selected. It is refilled on every
     * selection change and cleared when nothing is selected.
     */
    private contato.swing.ContatoTable tblDed4010;
    private contato.swing.ContatoTable tblItem2010;
    private contato.swing.ContatoTable tblItem2020;
    private contato.swing.ContatoTable tblItem4010;
    private contato.swing.ContatoTable tblItem4020;
    private contato.swing.ContatoTable tblItem4020NI;
    private contato.swing.ContatoTable tblItem4040;
    private contato.swing.ContatoTable tblItemNotas2010;
    private contato.swing.ContatoTable tblItemNotas2020;
    private contato.swing.ContatoTable tblItemNotas4010;
    private contato.swing.ContatoTable tblItemNotas4020;
    private contato.swing.ContatoTable tblProdutosNotas2010;
    private contato.swing.ContatoTable tblProdutosNotas2020;
    private contato.swing.ContatoTable tblProdutosNotas4010;
    /**
     * Holds the TitulosApuracaoReinf links of the loaded record. The rows come from the VO and are
     * regenerated by confirmAction, not by processarNotas.
     */
    private contato.swing.ContatoTable tblTitulos;
    /**
     * The initial and final dates bound the service query. Only the initial date is stored on the
     * VO as its periodo, and setPeriod restores the period from that value when loading.
     */
    private contato.swing.ContatoPeriodTextField txtPeriodo;
    // End of variables declaration//GEN-END:variables

    @Override
    public void currentObjectToScreen() {
        // Fills only the header, period, checkbox and master tables. The notes, products and
        // deductions tables are filled later by the selection listeners, when the user selects a
        // master row.
        if (currentObject != null) {
            ApuracaoReinf vo = (ApuracaoReinf) currentObject;
            // A null or non-positive identifier leaves the header's identifier untouched, so an
            // unsaved record shows no id.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // Kept aside so that screenToCurrentObject, which builds a fresh VO, can carry the
            // update timestamp over.
            dataAtualizacao = vo.getDataAtualizacao();
            txtPeriodo.setPeriod(vo.getPeriodo());
            tblItem2010.addRows(vo.getItens2010(), false);
            tblItem2020.addRows(vo.getItens2020(), false);
            tblItem4010.addRows(vo.getItensReinf4010(), false);
            tblItem4020.addRows(vo.getItensReinf4020(), false);
            tblItem4040.addRows(vo.getItensReinf4040(), false);
            tblItem4020NI.addRows(vo.getItensReinf4020NI(), false);
            tblTitulos.addRows(vo.getTitulosApuracaoReinf(), false);
            // Uses the flag setter to match isSelectedFlag in screenToCurrentObject, so the
            // checkbox round-trips the stored value.
            chcFiltrarNotasRetidas.setSelectedFlag(vo.getFiltrarNotasRetidas());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new ApuracaoReinf instead of editing currentObject. Any property not copied
        // below keeps the default of a new instance, and the whole screen content becomes the
        // object that will be validated and saved.
        ApuracaoReinf vo = new ApuracaoReinf();
        // Only a positive identifier is copied, so a record that was never saved goes out without
        // an id.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0L) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPeriodo(txtPeriodo.getInitialDate());
        // getObjects returns the items the table currently holds, including rows added or removed
        // on screen. Each loop then points the item at the new VO, so the parent reference matches
        // the object being saved and not a previously loaded instance.
        vo.setItens2010(tblItem2010.getObjects());
        for (ItemReinf2010 itemReinf2010 : vo.getItens2010()) {
            itemReinf2010.setApuracaoReinf(vo);
        }
        vo.setItens2020(tblItem2020.getObjects());
        for (ItemReinf2020 itemReinf2020 : vo.getItens2020()) {
            itemReinf2020.setApuracaoReinf(vo);
        }
        vo.setItensReinf4010(tblItem4010.getObjects());
        for (ItemReinf4010 itemReinf4010 : vo.getItensReinf4010()) {
            itemReinf4010.setApuracaoReinf(vo);
        }
        vo.setItensReinf4020(tblItem4020.getObjects());
        for (ItemReinf4020 itemReinf2020 : vo.getItensReinf4020()) {
            itemReinf2020.setApuracaoReinf(vo);
        }
        vo.setItensReinf4040(tblItem4040.getObjects());
        for (ItemReinf4040 itemReinf4040 : vo.getItensReinf4040()) {
            itemReinf4040.setApuracaoReinf(vo);
        }
        vo.setItensReinf4020NI(tblItem4020NI.getObjects());
        // The 4020 "não identificado" items link to their parent through setApuracao instead of
        // setApuracaoReinf. The rectify and exclude handlers read it back with getApuracao.
        for (ItemReinf4020NaoIdentificado item : vo.getItensReinf4020NI()) {
            item.setApuracao(vo);
        }
        // Takes whatever títulos remain in the table. confirmAction then replaces this list with
        // freshly generated títulos before saving.
        vo.setTitulosApuracaoReinf(tblTitulos.getObjects());
        for (TitulosApuracaoReinf item : vo.getTitulosApuracaoReinf()) {
            item.setApuracaoReinf(vo);
        }
        vo.setFiltrarNotasRetidas(chcFiltrarNotasRetidas.isSelectedFlag());
        // From here on currentObject is the rebuilt instance. isValidBeforeSave and confirmAction
        // cast it and read its lists.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO through which the base panel loads and saves ApuracaoReinf records. The event
        // handlers below use the same DAO to reload the record by id.
        return CoreDAOFactory.getInstance().getDAOApuracaoReinf();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the period field, because processarNotas refuses to run without a
        // period.
        txtPeriodo.requestFocus();
    }

    /**
     * Gives every table its typed table model and column model and makes it read-write. The
     * selection listeners chain the tables: a master row fills its notes table and selects its
     * first note, which in turn fills the products table (2010, 2020, 4010). tblItem4040 feeds the
     * deductions table instead. The listeners only fire on user selection, after this method has
     * finished, so it does not matter that some target models are set below the listener that uses
     * them.
     */
    private void initTable() {
        tblItem2010.setModel(new Item2010TableModel(new ArrayList<>()));
        tblItem2010.setColumnModel(new Item2010ColumnModel());
        tblItem2010.setAutoKeyEventListener(true);
        tblItem2010.setReadWrite();

        // A selected R-2010 item replaces the notes table with its getItens list. No selection
        // clears the notes table with clear().
        tblItem2010.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItem2010.getSelectedRow();
                if (index > -1) {
                    ItemReinf2010 tit = (ItemReinf2010) tblItem2010.getSelectedObject();
                    List dados = tit.getItens();
                    tblItemNotas2010.addRows(dados, false);
                    // Selecting the first note row fires the tblItemNotas2010 listener, so the
                    // products table follows straight away without a second click.
                    tblItemNotas2010.setSelectRows(0, 0);
                } else {
                    tblItemNotas2010.clear();
                }
            }
        });

        // The products table for R-4010 is filled by the tblItemNotas4010 listener further down.
        tblProdutosNotas4010.setModel(new ProdutoNotas4010TableModel(new ArrayList<>()));
        tblProdutosNotas4010.setColumnModel(new ProdutoNotas4010ColunmModel());
        tblProdutosNotas4010.setReadWrite();

        tblItem4010.setModel(new Item4010TableModel(new ArrayList<>()));
        tblItem4010.setColumnModel(new Item4010ColumnModel());
        tblItem4010.setAutoKeyEventListener(true);
        tblItem4010.setReadWrite();

        tblItem4040.setModel(new Item4040TableModel(new ArrayList<>()));
        tblItem4040.setColumnModel(new Item4040ColumnModel());
        tblItem4040.setAutoKeyEventListener(true);
        tblItem4040.setReadWrite();

        // Each 4040 row carries its own deduction list. Selecting a row shows that list in
        // tblDed4010, and criarDeducao appends to the same list.
        tblItem4040.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItem4040.getSelectedRow();
                if (index > -1) {
                    ItemReinf4040 tit = (ItemReinf4040) tblItem4040.getSelectedObject();
                    List dados = tit.getDeducoes();
                    tblDed4010.addRows(dados, false);
                    tblDed4010.setSelectRows(0, 0);
                } else {
                    tblDed4010.clear();
                }
            }
        });

        tblDed4010.setModel(new ReinfTipoDeducaoTableModel(new ArrayList<>()));
        tblDed4010.setColumnModel(new ReinfTipoDeducaoColumnModel());
        tblDed4010.setAutoKeyEventListener(true);
        tblDed4010.setReadWrite();

        // A selected R-4010 item shows its getItensNotas in the notes table and selects the first
        // note to cascade into the products table.
        tblItem4010.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItem4010.getSelectedRow();
                if (index > -1) {
                    ItemReinf4010 tit = (ItemReinf4010) tblItem4010.getSelectedObject();
                    List dados = tit.getItensNotas();
                    tblItemNotas4010.addRows(dados, false);
                    tblItemNotas4010.setSelectRows(0, 0);
                } else {
                    tblItemNotas4010.clear();
                }
            }
        });

        tblItemNotas4010.setModel(new ItemNotas4010TableModel(new ArrayList<>()));
        tblItemNotas4010.setColumnModel(new ItemNotas4010ColumnModel());
        tblItemNotas4010.setReadWrite();

        // Reads the third-party invoice from the selected note row and lists its lines in the
        // products table. With no selection the products table is emptied with clearTable().
        tblItemNotas4010.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItemNotas4010.getSelectedRow();
                if (index > -1) {
                    ItemReinfNotas4010 tit = (ItemReinfNotas4010) tblItemNotas4010.getSelectedObject();
                    NotaFiscalTerceiros nota = tit.getNotaTerceiros();
                    tblProdutosNotas4010.addRows(nota.getItemNotaTerceiros(), false);
                } else {
                    tblProdutosNotas4010.clearTable();
                }
            }
        });

        tblItem4020.setModel(new Item4020TableModel(new ArrayList<>()));
        tblItem4020.setColumnModel(new Item4020ColumnModel());
        tblItem4020.setAutoKeyEventListener(true);
        tblItem4020.setReadWrite();

        // A selected R-4020 item lists its notes in the notes table. No products table is linked
        // to these notes.
        tblItem4020.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItem4020.getSelectedRow();
                if (index > -1) {
                    ItemReinf4020 tit = (ItemReinf4020) tblItem4020.getSelectedObject();
                    List dados = tit.getItensNotas();
                    tblItemNotas4020.addRows(dados, false);
                    tblItemNotas4020.setSelectRows(0, 0);
                } else {
                    tblItemNotas4020.clear();
                }
            }
        });

        tblItemNotas4020.setModel(new ItemNotas4020TableModel(new ArrayList<>()));
        tblItemNotas4020.setColumnModel(new ItemNotas4020ColumnModel());
        tblItemNotas4020.setReadWrite();

        tblItemNotas2010.setModel(new ItemNotas2010TableModel(new ArrayList<>()));
        tblItemNotas2010.setColumnModel(new ItemNotas2010ColumnModel());
        tblItemNotas2010.setReadWrite();

        // For R-2010 the products shown are the lines of the third-party invoice attached to the
        // selected note row.
        tblItemNotas2010.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItemNotas2010.getSelectedRow();
                if (index > -1) {
                    ItemReinfNotas2010 tit = (ItemReinfNotas2010) tblItemNotas2010.getSelectedObject();
                    NotaFiscalTerceiros nota = tit.getNotaTerceiros();
                    tblProdutosNotas2010.addRows(nota.getItemNotaTerceiros(), false);
                } else {
                    tblProdutosNotas2010.clearTable();
                }
            }
        });

        tblProdutosNotas2010.setModel(new ProdutoNotas2010TableModel(new ArrayList<>()));
        tblProdutosNotas2010.setColumnModel(new ProdutoNotas2010ColumnModel());
        tblProdutosNotas2010.setReadWrite();

        tblItem2020.setModel(new Item2020TableModel(new ArrayList<>()));
        tblItem2020.setColumnModel(new Item2020ColumnModel());
        tblItem2020.setAutoKeyEventListener(true);
        tblItem2020.setReadWrite();

        // A selected R-2020 item lists its notes, and the first note is then selected to fill the
        // products table.
        tblItem2020.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItem2020.getSelectedRow();
                if (index > -1) {
                    ItemReinf2020 tit = (ItemReinf2020) tblItem2020.getSelectedObject();
                    List dados = tit.getItens();
                    tblItemNotas2020.addRows(dados, false);
                    tblItemNotas2020.setSelectRows(0, 0);
                } else {
                    tblItemNotas2020.clear();
                }
            }
        });

        tblItemNotas2020.setModel(new ItemNotas2020TableModel(new ArrayList<>()));
        tblItemNotas2020.setColumnModel(new ItemNotas2020ColumnModel());
        tblItemNotas2020.setReadWrite();

        // An R-2020 note row may carry an own invoice or an RPS, as isValidBeforeSave also
        // assumes. Only an own invoice has lines to list, so an RPS-only row clears the products
        // table.
        tblItemNotas2020.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItemNotas2020.getSelectedRow();
                if (index > -1) {
                    ItemReinfNotas2020 tit = (ItemReinfNotas2020) tblItemNotas2020.getSelectedObject();
                    NotaFiscalPropria nota = tit.getNotaPropria();
                    if (nota != null) {
                        tblProdutosNotas2020.addRows(nota.getItensNotaPropria(), false);
                    } else {
                        tblProdutosNotas2020.clearTable();
                    }
                } else {
                    tblProdutosNotas2020.clearTable();
                }
            }
        });

        tblProdutosNotas2020.setModel(new ProdutoNotas2020TableModel(new ArrayList<>()));
        tblProdutosNotas2020.setColumnModel(new ProdutoNotas2020ColumnModel());
        tblProdutosNotas2020.setReadWrite();

        // The "não identificado" R-4020 table has no detail tables and no selection listener. Its
        // rows are created by criar4020NaoIdentificado or loaded from the record.
        tblItem4020NI.setModel(new Reinf4020NaoIdentificadoTableModel(new ArrayList<>()));
        tblItem4020NI.setColumnModel(new Reinf4020NaoIdentificadoColumnModel());
        tblItem4020NI.setReadWrite();

        // Títulos have no detail view; rows come only from the loaded VO.
        tblTitulos.setModel(new ReinfTituloApuracaoReinfTableModel(new ArrayList<>()));
        tblTitulos.setColumnModel(new ReinfTituloApuracaoReinfColumnModel());
        tblTitulos.setReadWrite();

    }

    /**
     * Runs the period apuração and only fills the screen; nothing is saved until confirm. The
     * results replace the rows of the six master tables, while the títulos table and the detail
     * tables are left unchanged.
     */
    private void processarNotas() {
        try {
            // Without a period there are no dates for the query, so the user is told and nothing
            // runs.
            if (txtPeriodo.getPeriod() == null) {
                DialogsHelper.showError("Informe o periodo");
                return;
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataInicial", txtPeriodo.getInitialDate());
            request.setAttribute("dataFinal", txtPeriodo.getFinalDate());
            // Along with the two dates, the request carries the company group of the logged
            // company, the filter flag, the R1000 configuration and the accounting options, all
            // read from StaticObjects at click time.
            request.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            request.setAttribute("filtrarNotasRetidas", chcFiltrarNotasRetidas.isSelected());
            request.setAttribute("r1000", StaticObjects.getReinfR1000());
            request.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());

            HashMap h = new HashMap<>();
            // The service answers with a map keyed by event code: "2010", "2020", "4010", "4020",
            // "4040" and "4020NaoIdentificado". The unchecked casts below rely on each value being
            // a list of the matching item type.
            h = (HashMap) CoreServiceFactory.getServiceApuracaoReinf().execute(request, "efetuarApuracaoNotasReinf");
            // A null answer empties the six master tables, so results from an earlier run do not
            // stay on screen.
            if (h == null) {
                tblItem2010.clearTable();
                tblItem2020.clearTable();
                tblItem4010.clearTable();
                tblItem4020.clearTable();
                tblItem4020NI.clearTable();
                tblItem4040.clearTable();
            } else {

                List<ItemReinf2010> itens2010 = (List<ItemReinf2010>) h.get("2010");
                List<ItemReinf2020> itens2020 = (List<ItemReinf2020>) h.get("2020");
                List<ItemReinf4010> itens4010 = (List<ItemReinf4010>) h.get("4010");
                List<ItemReinf4020> itens4020 = (List<ItemReinf4020>) h.get("4020");
                List<ItemReinf4040> itens4040 = (List<ItemReinf4040>) h.get("4040");
                List<ItemReinf4020NaoIdentificado> itens4020NaoIdentificado = (List<ItemReinf4020NaoIdentificado>) h.get("4020NaoIdentificado");

                // The lists are handed to the tables as returned. Each item's link to the parent
                // record is set later by screenToCurrentObject.
                tblItem2010.addRows(itens2010, Boolean.FALSE);
                tblItem2020.addRows(itens2020, Boolean.FALSE);
                tblItem4010.addRows(itens4010, Boolean.FALSE);
                tblItem4020.addRows(itens4020, Boolean.FALSE);
                tblItem4040.addRows(itens4040, Boolean.FALSE);
                tblItem4020NI.addRows(itens4020NaoIdentificado, Boolean.FALSE);
                DialogsHelper.showInfo("Período processado!");

            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Save sequence: generate títulos from the record, attach them, run the base confirm, create
     * pre-events on the result, then reload the record by id and redraw it. The reload comes after
     * the base confirm and the pre-event call because it needs the identifier that exists once the
     * record is saved. Service and invalid-data errors are shown in a dialog and not rethrown.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // The component builds Titulo objects from the tax values of the current record. For
            // example, three títulos returned here become three TitulosApuracaoReinf links below,
            // each pointing back to currentObject.
            List<Titulo> listTitulo = getBean(CompGerarTitulosImpostosReinf.class).criarTitulos((ApuracaoReinf) currentObject);

            List<TitulosApuracaoReinf> listTitulosApuracaoReinf = new ArrayList<>();

            for (Titulo titulo : listTitulo) {
                TitulosApuracaoReinf titulosApuracaoReinf = new TitulosApuracaoReinf();
                titulosApuracaoReinf.setApuracaoReinf((ApuracaoReinf) currentObject);
                titulosApuracaoReinf.setTitulo(titulo);
                listTitulosApuracaoReinf.add(titulosApuracaoReinf);
            }

            ((ApuracaoReinf) currentObject).setTitulosApuracaoReinf(listTitulosApuracaoReinf);
            super.confirmAction();
            ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            // The pre-event service receives the saved record with the logged user and company and
            // returns the object that becomes currentObject.
            currentObject = service.criarPreEventos(currentObject, StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa());
            // Reloading by primary key makes the screen show what the database now holds,
            // including the pre-events just linked to the items.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOApuracaoReinf(), ((ApuracaoReinf) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Context menu for an R-2010 row, shown at the click point relative to the table. Each entry
     * reads the table's selection when it is clicked, not when the menu is built.
     */
    private void buildPopUpShowItem2010(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();

        JMenuItem jMenuItem = new JMenuItem("Ver Evento Reinf");
        JMenuItem jMenuItem2 = new JMenuItem("Retificar Evento Reinf");
        JMenuItem jMenuItem3 = new JMenuItem("Excluir Evento Reinf");

        jMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showEventosReinf((ItemReinf2010) tblItem2010.getSelectedObject());
            }
        });

        jMenuItem2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gerarEventoRetificacaoR2010((ItemReinf2010) tblItem2010.getSelectedObject());
            }
        });

        jMenuItem3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gerarEventoExclusaoR2010((ItemReinf2010) tblItem2010.getSelectedObject());
            }
        });

        jPopupMenu.add(jMenuItem);
        jPopupMenu.add(jMenuItem2);
        jPopupMenu.add(jMenuItem3);
        jPopupMenu.show(tblItem2010, x, y);
    }

    /**
     * Same three entries for R-2020. Each handler receives the selected ItemReinf2020, and the two
     * event handlers reload the record afterwards.
     */
    private void buildPopUpShowItem2020(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();

        JMenuItem jMenuItem = new JMenuItem("Ver Evento Reinf");
        JMenuItem jMenuItem2 = new JMenuItem("Retificar Evento Reinf");
        JMenuItem jMenuItem3 = new JMenuItem("Excluir Evento Reinf");

        jMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showEventosReinf((ItemReinf2020) tblItem2020.getSelectedObject());
            }
        });

        jMenuItem2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gerarEventoRetificacaoR2020((ItemReinf2020) tblItem2020.getSelectedObject());
            }
        });

        jMenuItem3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gerarEventoExclusaoR2020((ItemReinf2020) tblItem2020.getSelectedObject());
            }
        });

        jPopupMenu.add(jMenuItem);
        jPopupMenu.add(jMenuItem2);
        jPopupMenu.add(jMenuItem3);

        jPopupMenu.show(tblItem2020, x, y);
    }

    /**
     * Opens the pre-event dialog for any item type that the menus pass in. The state check rejects
     * the request unless getCurrentState() is 0, and a null selection gets its own message. The
     * cast to InterfaceVOReinf happens before the null check, which is harmless because casting
     * null succeeds.
     */
    private void showEventosReinf(Object current) {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOReinf vo = (InterfaceVOReinf) current;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosReinfDialog.showDialog(vo);
    }

    /**
     * Only BUTTON3, the right mouse button, with a row already selected in the clicked table opens
     * a menu. The branches are checked in order and compare the event source with each table. The
     * menu acts on the existing selection.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getSource().equals(tblItem2010) && e.getButton() == MouseEvent.BUTTON3 && tblItem2010.getSelectedObject() != null) {
            buildPopUpShowItem2010(e.getX(), e.getY());
        } else if (e.getSource().equals(tblItem2020) && e.getButton() == MouseEvent.BUTTON3 && tblItem2020.getSelectedObject() != null) {
            buildPopUpShowItem2020(e.getX(), e.getY());
        } else if (e.getSource().equals(tblItem4020) && e.getButton() == MouseEvent.BUTTON3 && tblItem4020.getSelectedObject() != null) {
            buildPopUpShowItem4020(e.getX(), e.getY());
        } else if (e.getSource().equals(tblItem4020NI) && e.getButton() == MouseEvent.BUTTON3 && tblItem4020NI.getSelectedObject() != null) {
            buildPopUpShowItem4020NI(e.getX(), e.getY());
        } else if (e.getSource().equals(tblItem4010) && e.getButton() == MouseEvent.BUTTON3 && tblItem4010.getSelectedObject() != null) {
            buildPopUpShowItem4010(e.getX(), e.getY());
        } else if (e.getSource().equals(tblItem4040) && e.getButton() == MouseEvent.BUTTON3 && tblItem4040.getSelectedObject() != null) {
            // A right-click on tblItem4040 builds the menu from buildPopUpShowItem4010SemID.
            buildPopUpShowItem4010SemID(e.getX(), e.getY());
        }
    }

    /**
     * MouseListener requires this and the next three methods. They are left empty, so only
     * completed clicks are handled.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        //Nao Utilizado
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        //Nao Utilizado
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        //Nao Utilizado
    }

    @Override
    public void mouseExited(MouseEvent e) {
        //Nao Utilizado
    }

    /**
     * Reads currentObject, which must already hold the screen content as rebuilt by
     * screenToCurrentObject. All failures are collected in one message, and the save is blocked if
     * any rule fails. Loop exits differ by block: some stop at the current invoice's lines, others
     * at the current item's notes, and the 4020NI check stops at its first failure.
     */
    @Override
    public boolean isValidBeforeSave() {

        ApuracaoReinf vo = (ApuracaoReinf) currentObject;

        // The period is checked first and on its own, so a missing period shows a single error
        // before any note is inspected.
        Boolean retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Informe o período!");
            return false;
        }

        StringBuilder sb = new StringBuilder();
        boolean erro = false;
        //VALIDACAO R-2010
        for (ItemReinf2010 i : vo.getItens2010()) {
            for (ItemReinfNotas2010 n : i.getItens()) {
                NotaFiscalTerceiros nota = n.getNotaTerceiros();
                // A 2010 note whose invoice has no series adds one line. The break then leaves
                // that item's notes loop, so the rest of that supplier's notes are not checked.
                if (nota.getSerie() == null || nota.getSerie().isEmpty()) {
                    erro = true;
                    sb.append("\nNF Terceiros nr: ").append(n.getNotaTerceiros().getNumeroNota()).append(" não está informado o número de Série! Fornecedor: " + i.getPessoa().getNome());
                    break;
                } else {
                    for (ItemNotaTerceiros itemTerc : nota.getItemNotaTerceiros()) {
                        Double valorTotalRetencoes = itemTerc.getItemNotaLivroFiscal().getVrInss();
                        // A line needs a service type only when its INSS value is above zero. For
                        // example, 0.0 passes without a type, while 12.50 without a type fails and
                        // stops the check of that invoice's remaining lines.
                        if (valorTotalRetencoes > 0 && itemTerc.getTipoServico() == null) {
                            erro = true;
                            sb.append("\nNF Terceiros nr: ").append(n.getNotaTerceiros().getNumeroNota()).append(" contém itens que não está informado o Tipo de Serviço Reinf! Fornecedor: " + i.getPessoa().getNome());
                            break;
                        }
                    }
                }

            }
        }
        //VALIDACAO R-2020
        for (ItemReinf2020 i : vo.getItens2020()) {
            for (ItemReinfNotas2020 n : i.getItens()) {

                // Own invoices and RPS are checked separately on the same note row, since a 2020
                // note row can hold either one.
                if (n.getNotaPropria() != null) {

                    // A missing series on the own invoice adds a message and leaves this item's
                    // notes loop. The RPS checks below are then skipped for this note and the
                    // following notes of that client.
                    if (n.getNotaPropria().getSerie() == null || n.getNotaPropria().getSerie().isEmpty()) {
                        erro = true;
                        sb.append("\nNF Propria nr: ").append(n.getNotaPropria().getNumeroNota()).append(" não está informado o número de Série! Cliente: " + i.getPessoa().getNome());
                        break;
                    }

                    for (ItemNotaFiscalPropria itemProp : n.getNotaPropria().getItensNotaPropria()) {
                        Double valorTotalRetencoes = itemProp.getItemNotaLivroFiscal().getVrInss();
                        if (valorTotalRetencoes > 0 && itemProp.getTipoServicoReinf() == null) {
                            erro = true;
                            sb.append("\nNF Própria nr: ").append(n.getNotaPropria().getNumeroNota()).append(" contém itens que não está informado o Tipo de Serviço Reinf! Cliente: " + i.getPessoa().getNome());
                            break;
                        }
                    }

                }

                // For an RPS the INSS value is checked first, then the series. Either failure adds
                // one message and leaves this item's notes loop.
                if (n.getRps() != null) {
                    Double valorTotalRetencoes = n.getRps().getValorInss();
                    if (valorTotalRetencoes > 0 && n.getRps().getTipoServico() == null) {
                        erro = true;
                        sb.append("\nRPS nr: ").append(n.getRps().getNumero()).append(" não está informado o Tipo de Serviço Reinf! Cliente: " + i.getPessoa().getNome());
                        break;
                    }
                    if (n.getRps().getSerie() == null || n.getRps().getSerie().isEmpty()) {
                        erro = true;
                        sb.append("\nRPS nr: ").append(n.getRps().getNumero()).append(" não está informado o número de Série! Cliente: " + i.getPessoa().getNome());
                        break;
                    }
                }

            }
        }

        //VALIDACAO 4010
        for (ItemReinf4010 i : vo.getItensReinf4010()) {
            for (ItemReinfNotas4010 n : i.getItensNotas()) {
                NotaFiscalTerceiros nota = n.getNotaTerceiros();

                for (ItemNotaTerceiros itemTerc : nota.getItemNotaTerceiros()) {
                    // For 4010 the threshold is the IRRF value instead of INSS. A line with IRRF
                    // above zero needs a Natureza de Rendimento, and the first missing one ends
                    // the check of that invoice's lines.
                    Double valorTotalRetencoes = itemTerc.getItemNotaLivroFiscal().getVrIrrf();
                    if (valorTotalRetencoes > 0 && itemTerc.getNaturezaRendimento() == null) {
                        erro = true;
                        sb.append("\nNF Terceiros nr: ").append(n.getNotaTerceiros().getNumeroNota()).append(" contém itens que não está informado a Natureza Reinf! Fornecedor: " + i.getPessoa().getNome());
                        break;
                    }
                }
            }
        }

        //VALIDACAO 4020
        for (ItemReinf4020 i : vo.getItensReinf4020()) {
            for (ItemReinfNotas4020 n : i.getItensNotas()) {
                n.getNotaTerceiros();

                // For 4020 the Natureza de Rendimento is checked on the note row itself, not on
                // the invoice lines. The first missing one leaves that supplier's notes loop.
                if (n.getNaturezaRendimento() == null) {
                    erro = true;
                    sb.append("\nNF Terceiros nr: ").append(n.getNotaTerceiros().getNumeroNota()).append(" contém itens que não está informado a Natureza Reinf! Fornecedor: " + i.getPessoa().getNome());
                    break;
                }
            }
        }

        //VALIDACAO 4020NI
        for (ItemReinf4020NaoIdentificado item : vo.getItensReinf4020NI()) {
            // The break here leaves the whole 4020NI loop, so at most one 4020NI message is added
            // even if several rows lack a natureza.
            if (item.getNaturezaRendimento() == null) {
                erro = true;
                sb.append("\nPreencha a natureza do CNPJ: ").append(item.getCpf()).append(" contém itens que não está informado a Natureza Reinf!  ");
                break;
            }
        }

        // All collected messages are shown together in one large dialog. Returning false stops the
        // base save.
        if (erro) {
            DialogsHelper.showBigInfo(sb.toString());
            return false;
        }
        return true;

    }

    /**
     * Creates a rectification pre-event for an R-2010 item, then reloads the record so the screen
     * shows the new pre-event. The state and null checks come first, and the environment question
     * runs before any service call.
     */
    private void gerarEventoRetificacaoR2010(ItemReinf2010 itemReinf) {

        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        ItemReinf2010 vo = itemReinf;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        // The answer becomes the environment code: a response of 0 gives "1" and a response of 1
        // gives "2". Any other response leaves ambiente null, and that null is passed on to the
        // service as is.
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");
        String ambiente = null;
        if (resp == 0) {
            ambiente = "1";
        } else if (resp == 1) {
            ambiente = "2";
        }

        try {
            ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            // The call receives the item, the logged user, the chosen environment, the current
            // date and a null final argument. The same arguments are used by every rectify handler
            // below.
            service.criarPreEventosAlteracaoRetificacao(vo, StaticObjects.getUsuario(), ambiente, new Date(), null);

            // The reload goes through the item's parent id, so a failed lookup lands in the
            // ExceptionObjectNotFound branch of the catch.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOApuracaoReinf(), vo.getApuracaoReinf().getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento gerado com sucesso!");
        } catch (ExceptionObjectNotFound | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Same rectification flow as R-2010, applied to an R-2020 item and its parent record.
     */
    private void gerarEventoRetificacaoR2020(ItemReinf2020 itemReinf) {

        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        ItemReinf2020 vo = itemReinf;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");
        String ambiente = null;
        if (resp == 0) {
            ambiente = "1";
        } else if (resp == 1) {
            ambiente = "2";
        }

        try {
            ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            service.criarPreEventosAlteracaoRetificacao(vo, StaticObjects.getUsuario(), ambiente, new Date(), null);

            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOApuracaoReinf(), vo.getApuracaoReinf().getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento gerado com sucesso!");

        } catch (ExceptionObjectNotFound | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Rectification for an R-4010 item. There is no reprocessing step here, unlike R-4020.
     */
    private void gerarEventoRetificacaoR4010(ItemReinf4010 itemReinf) {

        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        ItemReinf4010 vo = itemReinf;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");
        String ambiente = null;
        if (resp == 0) {
            ambiente = "1";
        } else if (resp == 1) {
            ambiente = "2";
        }

        try {
            ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            service.criarPreEventosAlteracaoRetificacao(vo, StaticObjects.getUsuario(), ambiente, new Date(), null);

            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOApuracaoReinf(), vo.getApuracaoReinf().getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento gerado com sucesso!");

        } catch (ExceptionObjectNotFound | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Rectification for R-4020 first recalculates the item through reprocessarNotas4020, which
     * saves the whole record. Only then is the pre-event created. Because of that first step,
     * ExceptionDatabase is also caught.
     */
    private void gerarEventoRetificacaoR4020(ItemReinf4020 itemReinf) {

        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        ItemReinf4020 vo = itemReinf;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");
        String ambiente = null;
        if (resp == 0) {
            ambiente = "1";
        } else if (resp == 1) {
            ambiente = "2";
        }

        try {

            // Uses the screen's current period and filter flag. If reprocessing throws, no
            // pre-event is created and the error is shown.
            this.reprocessarNotas4020(vo);
            ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            service.criarPreEventosAlteracaoRetificacao(vo, StaticObjects.getUsuario(), ambiente, new Date(), null);

            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOApuracaoReinf(), vo.getApuracaoReinf().getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento gerado com sucesso!");

        } catch (ExceptionObjectNotFound | ExceptionService | ExceptionDatabase ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Rectification for a 4020 "não identificado" item. Its parent record is reached through
     * getApuracao.
     */
    private void gerarEventoRetificacaoR4020NI(ItemReinf4020NaoIdentificado itemReinf) {

        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        ItemReinf4020NaoIdentificado vo = itemReinf;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");
        String ambiente = null;
        if (resp == 0) {
            ambiente = "1";
        } else if (resp == 1) {
            ambiente = "2";
        }

        try {
            ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            service.criarPreEventosAlteracaoRetificacao(vo, StaticObjects.getUsuario(), ambiente, new Date(), null);

            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOApuracaoReinf(), vo.getApuracao().getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento gerado com sucesso!");
        } catch (ExceptionObjectNotFound | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Creates an exclusion pre-event for an R-2020 item with criarPreEventosExclusao, using the
     * same arguments as rectification, then reloads and redraws the record.
     */
    private void gerarEventoExclusaoR2020(ItemReinf2020 itemReinf) {

        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        ItemReinf2020 vo = itemReinf;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");
        String ambiente = null;
        if (resp == 0) {
            ambiente = "1";
        } else if (resp == 1) {
            ambiente = "2";
        }

        try {
            ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            service.criarPreEventosExclusao(vo, StaticObjects.getUsuario(), ambiente, new Date(), null);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOApuracaoReinf(), vo.getApuracaoReinf().getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento gerado com sucesso!");
        } catch (ExceptionObjectNotFound | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Exclusion for an R-2010 item, following the same checks, environment choice and reload as
     * the other exclusion handlers.
     */
    private void gerarEventoExclusaoR2010(ItemReinf2010 itemReinf) {

        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        ItemReinf2010 vo = itemReinf;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");
        String ambiente = null;
        if (resp == 0) {
            ambiente = "1";
        } else if (resp == 1) {
            ambiente = "2";
        }

        try {
            ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            service.criarPreEventosExclusao(vo, StaticObjects.getUsuario(), ambiente, new Date(), null);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOApuracaoReinf(), vo.getApuracaoReinf().getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento gerado com sucesso!");
        } catch (ExceptionObjectNotFound | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Exclusion for an R-4010 item. The reload uses getApuracaoReinf of the item.
     */
    private void gerarEventoExclusaoR4010(ItemReinf4010 itemReinf) {

        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        ItemReinf4010 vo = itemReinf;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");
        String ambiente = null;
        if (resp == 0) {
            ambiente = "1";
        } else if (resp == 1) {
            ambiente = "2";
        }

        try {
            ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            service.criarPreEventosExclusao(vo, StaticObjects.getUsuario(), ambiente, new Date(), null);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOApuracaoReinf(), vo.getApuracaoReinf().getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento gerado com sucesso!");
        } catch (ExceptionObjectNotFound | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Exclusion for an R-4020 item. Unlike its rectification, no reprocessing runs before the
     * pre-event is created.
     */
    private void gerarEventoExclusaoR4020(ItemReinf4020 itemReinf) {

        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        ItemReinf4020 vo = itemReinf;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");
        String ambiente = null;
        if (resp == 0) {
            ambiente = "1";
        } else if (resp == 1) {
            ambiente = "2";
        }

        try {
            ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            service.criarPreEventosExclusao(vo, StaticObjects.getUsuario(), ambiente, new Date(), null);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOApuracaoReinf(), vo.getApuracaoReinf().getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento gerado com sucesso!");
        } catch (ExceptionObjectNotFound | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Exclusion for a 4020 "não identificado" item, reloaded through getApuracao.
     */
    private void gerarEventoExclusaoR4020NI(ItemReinf4020NaoIdentificado itemReinf) {

        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        ItemReinf4020NaoIdentificado vo = itemReinf;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");
        String ambiente = null;
        if (resp == 0) {
            ambiente = "1";
        } else if (resp == 1) {
            ambiente = "2";
        }

        try {
            ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            service.criarPreEventosExclusao(vo, StaticObjects.getUsuario(), ambiente, new Date(), null);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOApuracaoReinf(), vo.getApuracao().getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento gerado com sucesso!");
        } catch (ExceptionObjectNotFound | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Removes the selected R-2020 rows only if none has pre-events. The first selected item with a
     * non-empty pre-event list aborts the whole removal, so no row of that selection is deleted.
     */
    private void remover2020() {
        List<ItemReinf2020> itens = tblItem2020.getSelectedObjects();
        if (itens != null) {
            for (ItemReinf2020 i : itens) {
                if (i.getPreEventosReinf() != null && !i.getPreEventosReinf().isEmpty()) {
                    DialogsHelper.showError("Não é possível excluir o reinf de " + i.getPessoa().toString() + " devido a eventos vinculados. Verifique a exclusão do item através da opção Ver Evento.");
                    return;
                }
            }
        }
        tblItem2020.deleteSelectedRowsFromStandardTableModel(true);
        // The notes table is emptied because it may still show the notes of a master row that was
        // just deleted.
        tblItemNotas2020.clearTable();
    }

    /**
     * Same guard for R-2010: any selected item with pre-events blocks the removal and names that
     * item's person.
     */
    private void remover2010() {
        List<ItemReinf2010> itens = tblItem2010.getSelectedObjects();
        if (itens != null) {
            for (ItemReinf2010 i : itens) {
                if (i.getPreEventosReinf() != null && !i.getPreEventosReinf().isEmpty()) {
                    DialogsHelper.showError("Não é possível excluir o reinf de " + i.getPessoa().toString() + " devido a eventos vinculados. Verifique a exclusão do item através da opção Ver Evento.");
                    return;
                }
            }
        }
        tblItem2010.deleteSelectedRowsFromStandardTableModel(true);
        tblItemNotas2010.clearTable();
    }

    /**
     * A new record is allowed only in a head-office company that has an R1000 record. New records
     * start with the retained-only filter ticked.
     */
    @Override
    public void newAction() throws ExceptionService {
        // The (short) cast makes the literal box to Short, so equals compares values against the
        // Short that getMatriz returns. With a plain 0 it would box to Integer and never match.
        if (StaticObjects.getLogedEmpresa().getEmpresaDados().getMatriz().equals((short) 0)) {
            throw new ExceptionService("Este cadastro só pode ser feito na empresa matriz.");
        }

        // A missing R1000 record for the logged company stops the new record with a coded runtime
        // error, before the base newAction runs.
        if (ToolMethods.isNull(getBean(ServiceR1000Impl.class).getFirstByEmpresa(getLoggedEmpresa().getIdentificador()))) {
            throw new ExceptionRuntimeBase(new ExcepCodeDetail("E.ERP.1696.001"));
        }
        super.newAction();
        chcFiltrarNotasRetidas.setSelected(true);
    }

    /**
     * Same pre-event guard as the other removals. The error names the row's company (getEmpresa)
     * instead of a person.
     */
    private void delete4040() {
        List<ItemReinf4040> itens = tblItem4040.getSelectedObjects();
        if (itens != null) {
            for (ItemReinf4040 i : itens) {
                if (i.getPreEventosReinf() != null && !i.getPreEventosReinf().isEmpty()) {
                    DialogsHelper.showError("Não é possível excluir o reinf de " + i.getEmpresa().toString() + " devido a eventos vinculados. Verifique a exclusão do item através da opção Ver Evento.");
                    return;
                }
            }
        }
        tblItem4040.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Opens a company finder and adds a new ItemReinf4040 for the chosen company. When the finder
     * returns null, nothing is added.
     */
    private void adicionar4040() {
        Empresa empresa = (Empresa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOEmpresa());
        if (empresa != null) {
            tblItem4040.addRow(new ItemReinf4040(empresa));
        }
    }

    /**
     * Context menu for R-4010 rows with view, rectify and exclude entries. Each entry reads the
     * current selection of tblItem4010.
     */
    private void buildPopUpShowItem4010(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();

        JMenuItem jMenuItem = new JMenuItem("Ver Evento Reinf");
        JMenuItem jMenuItem2 = new JMenuItem("Retificar Evento Reinf");
        JMenuItem jMenuItem3 = new JMenuItem("Excluir Evento Reinf");

        jMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showEventosReinf((ItemReinf4010) tblItem4010.getSelectedObject());
            }
        });

        jMenuItem2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gerarEventoRetificacaoR4010((ItemReinf4010) tblItem4010.getSelectedObject());

            }
        });

        jMenuItem3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gerarEventoExclusaoR4010((ItemReinf4010) tblItem4010.getSelectedObject());

            }
        });

        jPopupMenu.add(jMenuItem);
        jPopupMenu.add(jMenuItem2);
        jPopupMenu.add(jMenuItem3);
        jPopupMenu.show(tblItem4010, x, y);
    }

    /**
     * Menu for tblItem4040 rows. The single entry shown opens the pre-event dialog for the
     * selected ItemReinf4040.
     */
    private void buildPopUpShowItem4010SemID(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();

        JMenuItem jMenuItem = new JMenuItem("Ver Evento Reinf");
        JMenuItem jMenuItem2 = new JMenuItem("Retificar Evento Reinf");
        JMenuItem jMenuItem3 = new JMenuItem("Excluir Evento Reinf");

        jMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showEventosReinf((ItemReinf4040) tblItem4040.getSelectedObject());
            }
        });

        jMenuItem2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

            }
        });

        jMenuItem3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

            }
        });

        jPopupMenu.add(jMenuItem);
        jPopupMenu.show(tblItem4040, x, y);
    }

    /**
     * The second entry is labelled as recalculation plus rectification, because
     * gerarEventoRetificacaoR4020 reprocesses and saves the record before creating the pre-event.
     */
    private void buildPopUpShowItem4020(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();

        JMenuItem jMenuItem = new JMenuItem("Ver Evento Reinf");
        JMenuItem jMenuItem2 = new JMenuItem("Recalcular Dados e Retificar Evento Reinf");
        JMenuItem jMenuItem3 = new JMenuItem("Excluir Evento Reinf");

        jMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showEventosReinf((ItemReinf4020) tblItem4020.getSelectedObject());
            }
        });

        jMenuItem2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gerarEventoRetificacaoR4020((ItemReinf4020) tblItem4020.getSelectedObject());

            }
        });

        jMenuItem3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gerarEventoExclusaoR4020((ItemReinf4020) tblItem4020.getSelectedObject());

            }
        });

        jPopupMenu.add(jMenuItem);
        jPopupMenu.add(jMenuItem2);
        jPopupMenu.add(jMenuItem3);
        jPopupMenu.show(tblItem4020, x, y);
    }

    /**
     * Menu for the 4020 "não identificado" table, with handlers that take an
     * ItemReinf4020NaoIdentificado.
     */
    private void buildPopUpShowItem4020NI(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();

        JMenuItem jMenuItem = new JMenuItem("Ver Evento Reinf");
        JMenuItem jMenuItem2 = new JMenuItem("Retificar Evento Reinf");
        JMenuItem jMenuItem3 = new JMenuItem("Excluir Evento Reinf");

        jMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showEventosReinf((ItemReinf4020NaoIdentificado) tblItem4020NI.getSelectedObject());
            }
        });

        jMenuItem2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gerarEventoRetificacaoR4020NI((ItemReinf4020NaoIdentificado) tblItem4020NI.getSelectedObject());

            }
        });

        jMenuItem3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gerarEventoExclusaoR4020NI((ItemReinf4020NaoIdentificado) tblItem4020NI.getSelectedObject());

            }
        });

        jPopupMenu.add(jMenuItem);
        jPopupMenu.add(jMenuItem2);
        jPopupMenu.add(jMenuItem3);
        jPopupMenu.show(tblItem4020NI, x, y);
    }

    /**
     * Blocks deleting R-4020 rows that already have pre-events. Unlike the 2010 and 2020 removals,
     * no detail table is cleared afterwards.
     */
    private void remover4020() {
        List<ItemReinf4020> itens = tblItem4020.getSelectedObjects();
        if (itens != null) {
            for (ItemReinf4020 i : itens) {
                if (i.getPreEventosReinf() != null && !i.getPreEventosReinf().isEmpty()) {
                    DialogsHelper.showError("Não é possível excluir o reinf de " + i.getPessoa().toString() + " devido a eventos vinculados. Verifique a exclusão do item através da opção Ver Evento.");
                    return;
                }
            }
        }
        tblItem4020.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Adds an empty deduction to the selected 4040 row. The new ItemReinfDeducao4010 is built with
     * that row as its owner and appended to the row's own list. The whole list is then reloaded
     * into tblDed4010: a row with 2 deductions now has 3, and the table shows 3.
     */
    private void criarDeducao() {
        if (tblItem4040.getSelectedObject() == null) {
            DialogsHelper.showError("Selecione um Beneficiario");
            return;
        }

        ItemReinf4040 itemReinf = (ItemReinf4040) tblItem4040.getSelectedObject();
        ItemReinfDeducao4010 i = new ItemReinfDeducao4010(itemReinf);
        itemReinf.getDeducoes().add(i);
        tblDed4010.addRows(itemReinf.getDeducoes(), false);

    }

    /**
     * Same pre-event guard for R-4010 rows, naming the person of the first blocked item.
     */
    private void remover4010() {
        List<ItemReinf4010> itens = tblItem4010.getSelectedObjects();
        if (itens != null) {
            for (ItemReinf4010 i : itens) {
                if (i.getPreEventosReinf() != null && !i.getPreEventosReinf().isEmpty()) {
                    DialogsHelper.showError("Não é possível excluir o reinf de " + i.getPessoa().toString() + " devido a eventos vinculados. Verifique a exclusão do item através da opção Ver Evento.");
                    return;
                }
            }
        }
        tblItem4010.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Removal for the 4020 "não identificado" rows. The error message identifies the blocked row
     * by getCpf, since these rows hold no person.
     */
    private void remover4020NaoIdentificado() {
        // The pre-event guard reads the selection of tblItem4020NI, the same table whose rows are
        // deleted below.
        List<ItemReinf4020NaoIdentificado> itens = tblItem4020NI.getSelectedObjects();
        if (itens != null) {
            for (ItemReinf4020NaoIdentificado i : itens) {
                if (i.getPreEventosReinf() != null && !i.getPreEventosReinf().isEmpty()) {
                    DialogsHelper.showError("Não é possível excluir o reinf de " + i.getCpf() + " devido a eventos vinculados. Verifique a exclusão do item através da opção Ver Evento.");
                    return;
                }
            }
        }
        tblItem4020NI.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Opens a company finder and adds a new ItemReinf4020NaoIdentificado for the chosen company. A
     * null result adds nothing.
     */
    private void criar4020NaoIdentificado() {
        Empresa empresa = (Empresa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOEmpresa());
        if (empresa != null) {
            tblItem4020NI.addRow(new ItemReinf4020NaoIdentificado(empresa));
        }
    }

    /**
     * Recomputes one R-4020 item and saves the record at once. The request repeats the
     * processarNotas attributes and adds the item and the current record. The service returns the
     * updated ApuracaoReinf, which saveOrUpdate persists and which becomes currentObject before
     * the screen is refreshed. Exceptions are left to the caller, gerarEventoRetificacaoR4020.
     */
    private void reprocessarNotas4020(ItemReinf4020 itemReinf4020) throws ExceptionService, ExceptionDatabase {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtPeriodo.getInitialDate());
        request.setAttribute("dataFinal", txtPeriodo.getFinalDate());
        request.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        request.setAttribute("filtrarNotasRetidas", chcFiltrarNotasRetidas.isSelected());
        request.setAttribute("r1000", StaticObjects.getReinfR1000());
        request.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        request.setAttribute("itemReinf4020", itemReinf4020);
        // Passes the record as it is held in currentObject. The returned VO, not this one, is the
        // one that gets saved.
        request.setAttribute("apuracaoReinf", (ApuracaoReinf) currentObject);

        ApuracaoReinf vo = (ApuracaoReinf) CoreServiceFactory.getServiceApuracaoReinf().execute(request, "reprocessarApuracaoNotasReinf");
        ServiceApuracaoReinfImpl service = ConfApplicationContext.getBean(ServiceApuracaoReinfImpl.class);
        currentObject = service.saveOrUpdate(vo);
        // Refreshes the screen by calling currentObjectToScreen directly rather than
        // callCurrentObjectToScreen. The caller then reloads from the database again after
        // creating the pre-event.
        currentObjectToScreen();
        DialogsHelper.showInfo("Eventos reprocessados!");
    }
}
