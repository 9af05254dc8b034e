/*
 * Builds a Swing filter form for the LISTAGEM_RELACIONAMENTO_PESSOAS Jasper report, turns the
 * chosen ranges, types and dates into a parameter map, and passes it to
 * RelatorioService.exportSQL. The constructor builds the widgets first and then calls initFields,
 * which hides the five optional range panels, registers this panel as action and focus listener on
 * its own controls, selects the default radios and runs processaFiltros. Checkboxes toggle their
 * range panels and reset the ranges. Search buttons, and focus leaving an id field, look an entity
 * up through Service.entityFinder, store it in a shared field and copy its id and name back
 * through updateFields. afterShow loads the active marketing classifications into the combo or
 * throws FrameDependenceException, and isValidBeforePrint holds the input checks, because print
 * sends the widget values as they stand.
 */
package mentor.gui.frame.marketing.relatorios;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.type.AfterShow;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as PrintReportListener for prpPrintReport, as AfterShow hook, and as the ActionListener and
 * FocusListener that initFields attaches to its own buttons, radios, checkboxes and id fields.
 * Each handler works out which control fired by comparing the event source with the component
 * fields through equals, in a long else-if chain.
 */
public class ListagemRelacionamentoPessoasFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, FocusListener, AfterShow {

    /**
     * initComponents must run before initFields. initFields dereferences every component that
     * initComponents creates, so swapping the two calls would throw NullPointerException on the
     * first field it touches.
     */
    public ListagemRelacionamentoPessoasFrame() {
        initComponents();
        initFields();
    }

    /**
     * Generated layout code. It creates every widget, then places each one on a GridBagLayout
     * using a fresh GridBagConstraints per component. The vertical order inside jPanel1 comes from
     * the gridy values, not from the order of the add calls. For example, the procedência checkbox
     * strip and range panel are added last but still land on rows 8 and 9, above the
     * classification combo on row 10.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // GroupData holds the four date-type radios. GroupTipoImpressao holds the four
        // relationship-type radios. GroupTipoRelatorio holds Analitico and Sintetico. The getters
        // further down read the individual radios, not these groups.
        GroupData = new contato.swing.ContatoButtonGroup();
        GroupTipoImpressao = new contato.swing.ContatoButtonGroup();
        GroupTipoRelatorio = new contato.swing.ContatoButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        pnlFiltrarCliente = new contato.swing.ContatoPanel();
        chcFiltrarCliente = new contato.swing.ContatoCheckBox();
        pnlCliente = new contato.swing.ContatoPanel();
        lblIdClienteInicial = new contato.swing.ContatoLabel();
        lblIdClienteFinal = new contato.swing.ContatoLabel();
        txtIdClienteInicial = new contato.swing.ContatoLongTextField();
        txtIdClienteFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoClienteInicial = new contato.swing.ContatoTextField();
        txtDescricaoClienteFinal = new contato.swing.ContatoTextField();
        btnPesquisaClienteInicial = new contato.swing.ContatoButton();
        btnPesquisaClienteFinal = new contato.swing.ContatoButton();
        lblDescricaoClienteInicial = new contato.swing.ContatoLabel();
        lblDescricaoClienteFinal = new contato.swing.ContatoLabel();
        pnlFiltrarUsuarioCad = new contato.swing.ContatoPanel();
        chcFiltrarUsuarioCad = new contato.swing.ContatoCheckBox();
        pnlUsuarioCad = new contato.swing.ContatoPanel();
        lblIdUsuarioCadInicial = new contato.swing.ContatoLabel();
        lblIdUsuarioCadFinal = new contato.swing.ContatoLabel();
        txtIdUsuarioCadInicial = new contato.swing.ContatoLongTextField();
        txtIdUsuarioCadFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoUsuarioCadInicial = new contato.swing.ContatoTextField();
        txtDescricaoUsuarioCadFinal = new contato.swing.ContatoTextField();
        btnPesquisaUsuarioCadInicial = new contato.swing.ContatoButton();
        btnPesquisaUsuarioCadFinal = new contato.swing.ContatoButton();
        lblDescricaoUsuarioCadInicial = new contato.swing.ContatoLabel();
        lblDescricaoUsuarioCadFinal = new contato.swing.ContatoLabel();
        pnlFiltrarUsuarioAg = new contato.swing.ContatoPanel();
        chcFiltrarUsuarioAg = new contato.swing.ContatoCheckBox();
        pnlUsuarioAg = new contato.swing.ContatoPanel();
        lblIdUsuarioAgInicial = new contato.swing.ContatoLabel();
        lblIdUsuarioAgFinal = new contato.swing.ContatoLabel();
        txtIdUsuarioAgInicial = new contato.swing.ContatoLongTextField();
        txtIdUsuarioAgFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoUsuarioAgInicial = new contato.swing.ContatoTextField();
        txtDescricaoUsuarioAgFinal = new contato.swing.ContatoTextField();
        btnPesquisaUsuarioAgInicial = new contato.swing.ContatoButton();
        btnPesquisaUsuarioAgFinal = new contato.swing.ContatoButton();
        lblDescricaoUsuarioAgInicial = new contato.swing.ContatoLabel();
        lblDescricaoUsuarioAgFinal = new contato.swing.ContatoLabel();
        pnlFiltrarUsuarioSol = new contato.swing.ContatoPanel();
        chcFiltrarUsuarioSol = new contato.swing.ContatoCheckBox();
        pnlUsuarioSol = new contato.swing.ContatoPanel();
        lblIdUsuarioSolInicial = new contato.swing.ContatoLabel();
        lblIdUsuarioSolFinal = new contato.swing.ContatoLabel();
        txtIdUsuarioSolInicial = new contato.swing.ContatoLongTextField();
        txtIdUsuarioSolFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoUsuarioSolInicial = new contato.swing.ContatoTextField();
        txtDescricaoUsuarioSolFinal = new contato.swing.ContatoTextField();
        btnPesquisaUsuarioSolInicial = new contato.swing.ContatoButton();
        btnPesquisaUsuarioSolFinal = new contato.swing.ContatoButton();
        lblDescricaoUsuarioSolInicial = new contato.swing.ContatoLabel();
        lblDescricaoUsuarioSolFinal = new contato.swing.ContatoLabel();
        pnlClassificacaoMarketing = new contato.swing.ContatoPanel();
        cmbClassificacaoMarketing = new contato.swing.ContatoComboBox();
        pnlTipoRelacionamento = new contato.swing.ContatoPanel();
        rdbTipoRelNaoAgendado = new contato.swing.ContatoRadioButton();
        rdbTipoRelNaoSolAge = new contato.swing.ContatoRadioButton();
        rdbTipoRelSolucionado = new contato.swing.ContatoRadioButton();
        rdbTipoRelTodos = new contato.swing.ContatoRadioButton();
        pnlTipoData = new contato.swing.ContatoPanel();
        rdbTipoDataCadastro = new contato.swing.ContatoRadioButton();
        rdbTipoDataRelacionamento = new contato.swing.ContatoRadioButton();
        rdbTipoDataSolucao = new contato.swing.ContatoRadioButton();
        rdbTipoDataAgendamento = new contato.swing.ContatoRadioButton();
        prpPrintReport = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlData = new contato.swing.ContatoPanel();
        lblDataInicial = new contato.swing.ContatoLabel();
        lblDataFinal = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        pnlTipoRelatorio = new contato.swing.ContatoPanel();
        rdbAnalitico = new contato.swing.ContatoRadioButton();
        rdbSintetico = new contato.swing.ContatoRadioButton();
        pnlFiltrarProcedencia = new contato.swing.ContatoPanel();
        chcFiltrarProcedencia = new contato.swing.ContatoCheckBox();
        pnlProcedencia = new contato.swing.ContatoPanel();
        lblIdProcedenciaInicial = new contato.swing.ContatoLabel();
        lblDescricaoProcedenciaInicial = new contato.swing.ContatoLabel();
        lblIdProcedenciaFinal = new contato.swing.ContatoLabel();
        lblDescricaoProcedenciaFinal = new contato.swing.ContatoLabel();
        txtIdProcedenciaInicial = new contato.swing.ContatoLongTextField();
        txtIdProcedenciaFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoProcedenciaInicial = new contato.swing.ContatoTextField();
        txtDescricaoProcedenciaFinal = new contato.swing.ContatoTextField();
        btnPesquisaProcedenciaInicial = new contato.swing.ContatoButton();
        btnPesquisaProcedenciaFinal = new contato.swing.ContatoButton();

        // The panel itself holds only jPanel1. At the end, jPanel1 is added with anchor
        // PAGE_START, weights 1.0 and no fill, so the form keeps its preferred size at the top
        // centre and any spare space gathers around it.
        setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());

        pnlFiltrarCliente.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcFiltrarCliente.setText("Filtrar Pessoa");
        // FIRST_LINE_START with both weights at 1.0 pins the checkbox to the top-left corner of
        // its bordered strip. Each Filtrar checkbox strip repeats this pattern.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarCliente.add(chcFiltrarCliente, gridBagConstraints);

        // This strip gets no gridx or gridy, so as the first child of jPanel1 it takes cell 0,0.
        // Every later child gives an explicit gridy. The rows run: Pessoa strip and range 0-1,
        // cadastro user 2-3, agendamento user 4-5, solucionado user 6-7, procedência 8-9,
        // classification 10, relationship type 11, date type 12, dates 13, report type 14, print
        // controls 15.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel1.add(pnlFiltrarCliente, gridBagConstraints);

        // The Pessoa range panel is a grid of three columns. Column 0 holds the Id labels at rows
        // 0 and 2 and the id fields at rows 1 and 3. Column 1 holds the name fields at rows 1 and
        // 3 and the Final label at row 2. Column 2 holds the search buttons at rows 1 and 3. The
        // name fields are disabled in initFields, so users only type into the id fields.
        pnlCliente.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pessoa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdClienteInicial.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCliente.add(lblIdClienteInicial, gridBagConstraints);

        lblIdClienteFinal.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCliente.add(lblIdClienteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCliente.add(txtIdClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCliente.add(txtIdClienteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(txtDescricaoClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(txtDescricaoClienteFinal, gridBagConstraints);

        // The icon is loaded from the classpath at /images/find.png. If the resource is absent,
        // getResource returns null and the ImageIcon(URL) constructor throws NullPointerException.
        // The form therefore cannot be built without that image on the classpath.
        btnPesquisaClienteInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaClienteInicial.setText("Pesquisar");
        // Setting minimum, preferred and maximum to the same 120x20 fixes the button size.
        // GridBagLayout lays components out at their preferred size and falls back to the minimum
        // when space runs short, so the button neither stretches nor shrinks.
        btnPesquisaClienteInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaClienteInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaClienteInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this initial search button carries weightx 1.0. GridBagLayout therefore hands all
        // of the panel's spare width to column 2. Combined with the NORTHWEST anchor, the id and
        // name columns stay at their preferred widths on the left and the extra space opens to the
        // right of the buttons.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(btnPesquisaClienteInicial, gridBagConstraints);

        btnPesquisaClienteFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaClienteFinal.setText("Pesquisar");
        btnPesquisaClienteFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaClienteFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaClienteFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(btnPesquisaClienteFinal, gridBagConstraints);

        lblDescricaoClienteInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(lblDescricaoClienteInicial, gridBagConstraints);

        lblDescricaoClienteFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(lblDescricaoClienteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(pnlCliente, gridBagConstraints);

        pnlFiltrarUsuarioCad.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcFiltrarUsuarioCad.setText("Filtrar Usuario Cadastro/Atendimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarUsuarioCad.add(chcFiltrarUsuarioCad, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel1.add(pnlFiltrarUsuarioCad, gridBagConstraints);

        // The cadastro/atendimento, agendamento and solucionado user panels repeat the Pessoa
        // panel's grid cell for cell; only titles and field names differ. Each panel sits on the
        // row directly below its Filtrar strip in jPanel1.
        pnlUsuarioCad.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Usuario Cadastro/Atendimento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdUsuarioCadInicial.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlUsuarioCad.add(lblIdUsuarioCadInicial, gridBagConstraints);

        lblIdUsuarioCadFinal.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlUsuarioCad.add(lblIdUsuarioCadFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlUsuarioCad.add(txtIdUsuarioCadInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlUsuarioCad.add(txtIdUsuarioCadFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioCad.add(txtDescricaoUsuarioCadInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioCad.add(txtDescricaoUsuarioCadFinal, gridBagConstraints);

        btnPesquisaUsuarioCadInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaUsuarioCadInicial.setText("Pesquisar");
        btnPesquisaUsuarioCadInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioCadInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioCadInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioCad.add(btnPesquisaUsuarioCadInicial, gridBagConstraints);

        btnPesquisaUsuarioCadFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaUsuarioCadFinal.setText("Pesquisar");
        btnPesquisaUsuarioCadFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioCadFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioCadFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioCad.add(btnPesquisaUsuarioCadFinal, gridBagConstraints);

        lblDescricaoUsuarioCadInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioCad.add(lblDescricaoUsuarioCadInicial, gridBagConstraints);

        lblDescricaoUsuarioCadFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioCad.add(lblDescricaoUsuarioCadFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(pnlUsuarioCad, gridBagConstraints);

        pnlFiltrarUsuarioAg.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcFiltrarUsuarioAg.setText("Filtrar Usuario Agendamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarUsuarioAg.add(chcFiltrarUsuarioAg, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel1.add(pnlFiltrarUsuarioAg, gridBagConstraints);

        pnlUsuarioAg.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Usuario Agendamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdUsuarioAgInicial.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlUsuarioAg.add(lblIdUsuarioAgInicial, gridBagConstraints);

        lblIdUsuarioAgFinal.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlUsuarioAg.add(lblIdUsuarioAgFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlUsuarioAg.add(txtIdUsuarioAgInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlUsuarioAg.add(txtIdUsuarioAgFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioAg.add(txtDescricaoUsuarioAgInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioAg.add(txtDescricaoUsuarioAgFinal, gridBagConstraints);

        btnPesquisaUsuarioAgInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaUsuarioAgInicial.setText("Pesquisar");
        btnPesquisaUsuarioAgInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioAgInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioAgInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioAg.add(btnPesquisaUsuarioAgInicial, gridBagConstraints);

        btnPesquisaUsuarioAgFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaUsuarioAgFinal.setText("Pesquisar");
        btnPesquisaUsuarioAgFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioAgFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioAgFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioAg.add(btnPesquisaUsuarioAgFinal, gridBagConstraints);

        lblDescricaoUsuarioAgInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioAg.add(lblDescricaoUsuarioAgInicial, gridBagConstraints);

        lblDescricaoUsuarioAgFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioAg.add(lblDescricaoUsuarioAgFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(pnlUsuarioAg, gridBagConstraints);

        pnlFiltrarUsuarioSol.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // processaFiltros also controls this checkbox. It is enabled only while Solucionados is
        // the relationship type; every other type disables it, unchecks it and hides
        // pnlUsuarioSol.
        chcFiltrarUsuarioSol.setText("Filtrar Usuario Solucionado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarUsuarioSol.add(chcFiltrarUsuarioSol, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel1.add(pnlFiltrarUsuarioSol, gridBagConstraints);

        pnlUsuarioSol.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Usuario Solucionado", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdUsuarioSolInicial.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlUsuarioSol.add(lblIdUsuarioSolInicial, gridBagConstraints);

        lblIdUsuarioSolFinal.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlUsuarioSol.add(lblIdUsuarioSolFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlUsuarioSol.add(txtIdUsuarioSolInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlUsuarioSol.add(txtIdUsuarioSolFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioSol.add(txtDescricaoUsuarioSolInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioSol.add(txtDescricaoUsuarioSolFinal, gridBagConstraints);

        btnPesquisaUsuarioSolInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaUsuarioSolInicial.setText("Pesquisar");
        btnPesquisaUsuarioSolInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioSolInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioSolInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioSol.add(btnPesquisaUsuarioSolInicial, gridBagConstraints);

        btnPesquisaUsuarioSolFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaUsuarioSolFinal.setText("Pesquisar");
        btnPesquisaUsuarioSolFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioSolFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioSolFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioSol.add(btnPesquisaUsuarioSolFinal, gridBagConstraints);

        lblDescricaoUsuarioSolInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioSol.add(lblDescricaoUsuarioSolInicial, gridBagConstraints);

        lblDescricaoUsuarioSolFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioSol.add(lblDescricaoUsuarioSolFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(pnlUsuarioSol, gridBagConstraints);

        // The combo sits alone in its panel and starts with whatever model ContatoComboBox builds.
        // afterShow replaces that model with the active ClassificacaoMarketing records, and the
        // getters below cast the selected item to that type.
        pnlClassificacaoMarketing.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Classificação do Marketing", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlClassificacaoMarketing.add(cmbClassificacaoMarketing, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel1.add(pnlClassificacaoMarketing, gridBagConstraints);

        pnlTipoRelacionamento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Relacionamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        GroupTipoImpressao.add(rdbTipoRelNaoAgendado);
        rdbTipoRelNaoAgendado.setText("Nao Agendados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlTipoRelacionamento.add(rdbTipoRelNaoAgendado, gridBagConstraints);

        GroupTipoImpressao.add(rdbTipoRelNaoSolAge);
        rdbTipoRelNaoSolAge.setText("Nao Solucionados/Agendados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlTipoRelacionamento.add(rdbTipoRelNaoSolAge, gridBagConstraints);

        GroupTipoImpressao.add(rdbTipoRelSolucionado);
        rdbTipoRelSolucionado.setText("Solucionados");
        pnlTipoRelacionamento.add(rdbTipoRelSolucionado, new java.awt.GridBagConstraints());

        GroupTipoImpressao.add(rdbTipoRelTodos);
        rdbTipoRelTodos.setText("Todos");
        pnlTipoRelacionamento.add(rdbTipoRelTodos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel1.add(pnlTipoRelacionamento, gridBagConstraints);

        pnlTipoData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        GroupData.add(rdbTipoDataCadastro);
        rdbTipoDataCadastro.setText("Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlTipoData.add(rdbTipoDataCadastro, gridBagConstraints);

        GroupData.add(rdbTipoDataRelacionamento);
        rdbTipoDataRelacionamento.setText("Relacionamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlTipoData.add(rdbTipoDataRelacionamento, gridBagConstraints);

        GroupData.add(rdbTipoDataSolucao);
        rdbTipoDataSolucao.setText("Solucao");
        pnlTipoData.add(rdbTipoDataSolucao, new java.awt.GridBagConstraints());

        GroupData.add(rdbTipoDataAgendamento);
        rdbTipoDataAgendamento.setText("Agendamento");
        pnlTipoData.add(rdbTipoDataAgendamento, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel1.add(pnlTipoData, gridBagConstraints);

        // The print controls take the last row, 15. weighty 1.0 gives this row all the spare
        // height, and the NORTH anchor keeps the controls at its top, so the filter rows above
        // stay packed together.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 5, 0);
        jPanel1.add(prpPrintReport, gridBagConstraints);

        // The title "Data " is only the starting text. actionPerformed swaps in a title naming the
        // chosen date type. initFields selects Cadastro through setSelected, which fires no action
        // event, so this text stays until a date radio is clicked or a relationship change forces
        // the date back to Cadastro.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data ", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblDataInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlData.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Final");
        pnlData.add(lblDataFinal, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel1.add(pnlData, gridBagConstraints);

        // getTipoRelatorio sends 0 when Sintetico is selected and 1 otherwise. initFields selects
        // Analitico, so the default value is 1.
        pnlTipoRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        GroupTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        pnlTipoRelatorio.add(rdbAnalitico, new java.awt.GridBagConstraints());

        GroupTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoRelatorio.add(rdbSintetico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel1.add(pnlTipoRelatorio, gridBagConstraints);

        pnlFiltrarProcedencia.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcFiltrarProcedencia.setText("Filtrar Procedência da Solicitação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProcedencia.add(chcFiltrarProcedencia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel1.add(pnlFiltrarProcedencia, gridBagConstraints);

        // This range panel differs slightly from the others. Its Inicial label is added with no
        // cell, straight after the first Id label, and its fields use a 5-pixel right inset.
        // weightx and weighty sit on the final search button, so that button's cell absorbs the
        // spare space here instead of the initial button's.
        pnlProcedencia.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Procedência da Solicitação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdProcedenciaInicial.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlProcedencia.add(lblIdProcedenciaInicial, gridBagConstraints);

        lblDescricaoProcedenciaInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlProcedencia.add(lblDescricaoProcedenciaInicial, gridBagConstraints);

        lblIdProcedenciaFinal.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlProcedencia.add(lblIdProcedenciaFinal, gridBagConstraints);

        lblDescricaoProcedenciaFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlProcedencia.add(lblDescricaoProcedenciaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlProcedencia.add(txtIdProcedenciaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlProcedencia.add(txtIdProcedenciaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlProcedencia.add(txtDescricaoProcedenciaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlProcedencia.add(txtDescricaoProcedenciaFinal, gridBagConstraints);

        btnPesquisaProcedenciaInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaProcedenciaInicial.setText("Pesquisar");
        btnPesquisaProcedenciaInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaProcedenciaInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaProcedenciaInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlProcedencia.add(btnPesquisaProcedenciaInicial, gridBagConstraints);

        btnPesquisaProcedenciaFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaProcedenciaFinal.setText("Pesquisar");
        btnPesquisaProcedenciaFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaProcedenciaFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaProcedenciaFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlProcedencia.add(btnPesquisaProcedenciaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(pnlProcedencia, gridBagConstraints);

        // jPanel1 is the only child added directly to this panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private contato.swing.ContatoButtonGroup GroupData;
    private contato.swing.ContatoButtonGroup GroupTipoImpressao;
    private contato.swing.ContatoButtonGroup GroupTipoRelatorio;
    private contato.swing.ContatoButton btnPesquisaClienteFinal;
    private contato.swing.ContatoButton btnPesquisaClienteInicial;
    private contato.swing.ContatoButton btnPesquisaProcedenciaFinal;
    private contato.swing.ContatoButton btnPesquisaProcedenciaInicial;
    private contato.swing.ContatoButton btnPesquisaUsuarioAgFinal;
    private contato.swing.ContatoButton btnPesquisaUsuarioAgInicial;
    private contato.swing.ContatoButton btnPesquisaUsuarioCadFinal;
    private contato.swing.ContatoButton btnPesquisaUsuarioCadInicial;
    private contato.swing.ContatoButton btnPesquisaUsuarioSolFinal;
    private contato.swing.ContatoButton btnPesquisaUsuarioSolInicial;
    private contato.swing.ContatoCheckBox chcFiltrarCliente;
    private contato.swing.ContatoCheckBox chcFiltrarProcedencia;
    private contato.swing.ContatoCheckBox chcFiltrarUsuarioAg;
    private contato.swing.ContatoCheckBox chcFiltrarUsuarioCad;
    private contato.swing.ContatoCheckBox chcFiltrarUsuarioSol;
    /**
     * Holds ClassificacaoMarketing objects once afterShow has run. getClassificacaoMarketing and
     * getNomeClassificacaoMarketing cast the selected item without checking its type, so any other
     * model content would make print fail with ClassCastException.
     */
    private contato.swing.ContatoComboBox cmbClassificacaoMarketing;
    private javax.swing.JPanel jPanel1;
    private contato.swing.ContatoLabel lblDataFinal;
    private contato.swing.ContatoLabel lblDataInicial;
    private contato.swing.ContatoLabel lblDescricaoClienteFinal;
    private contato.swing.ContatoLabel lblDescricaoClienteInicial;
    private contato.swing.ContatoLabel lblDescricaoProcedenciaFinal;
    private contato.swing.ContatoLabel lblDescricaoProcedenciaInicial;
    private contato.swing.ContatoLabel lblDescricaoUsuarioAgFinal;
    private contato.swing.ContatoLabel lblDescricaoUsuarioAgInicial;
    private contato.swing.ContatoLabel lblDescricaoUsuarioCadFinal;
    private contato.swing.ContatoLabel lblDescricaoUsuarioCadInicial;
    private contato.swing.ContatoLabel lblDescricaoUsuarioSolFinal;
    private contato.swing.ContatoLabel lblDescricaoUsuarioSolInicial;
    private contato.swing.ContatoLabel lblIdClienteFinal;
    private contato.swing.ContatoLabel lblIdClienteInicial;
    private contato.swing.ContatoLabel lblIdProcedenciaFinal;
    private contato.swing.ContatoLabel lblIdProcedenciaInicial;
    private contato.swing.ContatoLabel lblIdUsuarioAgFinal;
    private contato.swing.ContatoLabel lblIdUsuarioAgInicial;
    private contato.swing.ContatoLabel lblIdUsuarioCadFinal;
    private contato.swing.ContatoLabel lblIdUsuarioCadInicial;
    private contato.swing.ContatoLabel lblIdUsuarioSolFinal;
    private contato.swing.ContatoLabel lblIdUsuarioSolInicial;
    private contato.swing.ContatoPanel pnlClassificacaoMarketing;
    private contato.swing.ContatoPanel pnlCliente;
    private contato.swing.ContatoPanel pnlData;
    private contato.swing.ContatoPanel pnlFiltrarCliente;
    private contato.swing.ContatoPanel pnlFiltrarProcedencia;
    private contato.swing.ContatoPanel pnlFiltrarUsuarioAg;
    private contato.swing.ContatoPanel pnlFiltrarUsuarioCad;
    private contato.swing.ContatoPanel pnlFiltrarUsuarioSol;
    private contato.swing.ContatoPanel pnlProcedencia;
    private contato.swing.ContatoPanel pnlTipoData;
    private contato.swing.ContatoPanel pnlTipoRelacionamento;
    private contato.swing.ContatoPanel pnlTipoRelatorio;
    private contato.swing.ContatoPanel pnlUsuarioAg;
    private contato.swing.ContatoPanel pnlUsuarioCad;
    private contato.swing.ContatoPanel pnlUsuarioSol;
    /**
     * prpPrintReport receives this panel as its listener in initFields, which connects it to print
     * and isValidBeforePrint through the PrintReportListener interface.
     */
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel prpPrintReport;
    private contato.swing.ContatoRadioButton rdbAnalitico;
    private contato.swing.ContatoRadioButton rdbSintetico;
    private contato.swing.ContatoRadioButton rdbTipoDataAgendamento;
    private contato.swing.ContatoRadioButton rdbTipoDataCadastro;
    private contato.swing.ContatoRadioButton rdbTipoDataRelacionamento;
    private contato.swing.ContatoRadioButton rdbTipoDataSolucao;
    private contato.swing.ContatoRadioButton rdbTipoRelNaoAgendado;
    private contato.swing.ContatoRadioButton rdbTipoRelNaoSolAge;
    private contato.swing.ContatoRadioButton rdbTipoRelSolucionado;
    private contato.swing.ContatoRadioButton rdbTipoRelTodos;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoTextField txtDescricaoClienteFinal;
    private contato.swing.ContatoTextField txtDescricaoClienteInicial;
    private contato.swing.ContatoTextField txtDescricaoProcedenciaFinal;
    private contato.swing.ContatoTextField txtDescricaoProcedenciaInicial;
    private contato.swing.ContatoTextField txtDescricaoUsuarioAgFinal;
    private contato.swing.ContatoTextField txtDescricaoUsuarioAgInicial;
    private contato.swing.ContatoTextField txtDescricaoUsuarioCadFinal;
    private contato.swing.ContatoTextField txtDescricaoUsuarioCadInicial;
    private contato.swing.ContatoTextField txtDescricaoUsuarioSolFinal;
    private contato.swing.ContatoTextField txtDescricaoUsuarioSolInicial;
    /**
     * The id fields are read with getLong and compared with null in isValidBeforePrint, which
     * treats a null result as a range end the user did not fill in.
     */
    private contato.swing.ContatoLongTextField txtIdClienteFinal;
    private contato.swing.ContatoLongTextField txtIdClienteInicial;
    private contato.swing.ContatoLongTextField txtIdProcedenciaFinal;
    private contato.swing.ContatoLongTextField txtIdProcedenciaInicial;
    private contato.swing.ContatoLongTextField txtIdUsuarioAgFinal;
    private contato.swing.ContatoLongTextField txtIdUsuarioAgInicial;
    private contato.swing.ContatoLongTextField txtIdUsuarioCadFinal;
    private contato.swing.ContatoLongTextField txtIdUsuarioCadInicial;
    private contato.swing.ContatoLongTextField txtIdUsuarioSolFinal;
    private contato.swing.ContatoLongTextField txtIdUsuarioSolInicial;
    // End of variables declaration//GEN-END:variables
    private TLogger logger = TLogger.get(getClass());
    /**
     * Holds the last Pessoa found by either the initial or the final lookup. updateFields reads it
     * immediately after it is assigned, which is how one field can serve both ends of the range.
     */
    private Pessoa pessoa;
    /**
     * One field is shared by all six user lookups (cadastro, agendamento and solucionado, each
     * with an initial and a final end). The updateFields key passed right after the assignment
     * decides which row receives the value, so the assignment and the key must always match.
     */
    private Usuario usuario;
    /**
     * Shared by the initial and final procedência lookups in the same way that pessoa is shared by
     * the two Pessoa lookups.
     */
    private ProcedenciaSolicitacao procedenciaSolicitacao;

    /**
     * Reads the current widget state into a parameter map and exports the Jasper template found
     * under CoreReportUtil.getNewPathListagens(). op is passed unchanged to
     * RelatorioService.exportSQL. No input is re-checked here; those checks live in
     * isValidBeforePrint. Only ExceptionService is caught: it is logged and a generic error dialog
     * is shown, and the form keeps its values.
     */
    public void print(String name, int op) {
        HashMap parametros = new HashMap();
        try {
            // Each optional filter becomes a FILTRAR_* entry plus an initial/final id pair. The
            // ids go into the map whatever the checkbox state, so only the FILTRAR_* entry records
            // whether the range was chosen; a hidden, unchecked range still contributes its last
            // id values.
            parametros.put("FILTRAR_PESSOA", this.chcFiltrarCliente.isSelectedFlag());
            parametros.put("PESSOA_INICIAL", this.txtIdClienteInicial.getLong());
            parametros.put("PESSOA_FINAL", this.txtIdClienteFinal.getLong());
            parametros.put("FILTRAR_USUARIO_AG", this.chcFiltrarUsuarioAg.isSelectedFlag());
            parametros.put("USUARIO_AG_INICIAL", this.txtIdUsuarioAgInicial.getLong());
            parametros.put("USUARIO_AG_FINAL", this.txtIdUsuarioAgFinal.getLong());
            parametros.put("FILTRAR_USUARIO_CAD", this.chcFiltrarUsuarioCad.isSelectedFlag());
            parametros.put("USUARIO_CAD_INICIAL", this.txtIdUsuarioCadInicial.getLong());
            parametros.put("USUARIO_CAD_FINAL", this.txtIdUsuarioCadFinal.getLong());
            parametros.put("FILTRAR_USUARIO_SOL", this.chcFiltrarUsuarioSol.isSelectedFlag());
            parametros.put("USUARIO_SOL_INICIAL", this.txtIdUsuarioSolInicial.getLong());
            parametros.put("USUARIO_SOL_FINAL", this.txtIdUsuarioSolFinal.getLong());
            parametros.put("FILTRAR_PROCEDENCIA_SOL", this.chcFiltrarProcedencia.isSelectedFlag());
            parametros.put("PROCEDENCIA_SOL_INICIAL", this.txtIdProcedenciaInicial.getLong());
            parametros.put("PROCEDENCIA_SOL_FINAL", this.txtIdProcedenciaFinal.getLong());
            parametros.put("CLASSIFICACAO_MARKETING", getClassificacaoMarketing());
            parametros.put("NOME_CLASSIFICACAO_MARKETING", this.getNomeClassificacaoMarketing());
            // TIPO_RELACIONAMENTO and TIPO_DATA are codes 0 to 3 that follow the radio order. Each
            // helper returns null when no radio in its set is selected, which is a case
            // isValidBeforePrint rejects.
            parametros.put("TIPO_RELACIONAMENTO", this.getTipoRelacionamento());
            parametros.put("TIPO_RELATORIO", this.getTipoRelatorio());
            parametros.put("TIPO_DATA", this.getTipoData());
            // The dates go into the map exactly as getCurrentDate returns them. isValidBeforePrint
            // requires both of them and requires that the initial date is not after the final one.
            parametros.put("DATA_INICIAL", this.txtDataInicial.getCurrentDate());
            parametros.put("DATA_FINAL", this.txtDataFinal.getCurrentDate());
            // The template name is appended to the directory string with no separator of its own,
            // so the string from getNewPathListagens has to end with one for the path to resolve.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_RELACIONAMENTO_PESSOAS.jasper", parametros, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one error dialog
     * and returning false. Each checked range needs both ids, with initial not greater than final.
     * After that it requires a relationship type, a date type, and two dates in order. It returns
     * true only when every check passes.
     */
    public boolean isValidBeforePrint(String name) {
        // A range is checked only while its box is ticked. A hidden or unticked range is skipped
        // entirely, even if its fields hold values that would fail.
        if (this.chcFiltrarCliente.isSelected()) {
            if (this.txtIdClienteInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar cliente inicial");
                return false;
            }

            if (this.txtIdClienteFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar cliente final");
                return false;
            }
            // getLong returns Long, and the > comparison unboxes both values; the two null checks
            // above keep that unboxing from failing. Equal bounds pass. For example, initial 5 and
            // final 5 select a single id, while initial 50 and final 10 stop here.
            if (this.txtIdClienteInicial.getLong() > this.txtIdClienteFinal.getLong()) {
                ContatoDialogsHelper.showError("Cliente não pode ser maior que cliente final");
                return false;
            }
        }

        // The same three checks apply to the agendamento user range. This block and the two user
        // blocks that follow show identical messages, so the dialog does not say which of the
        // three user ranges failed.
        if (this.chcFiltrarUsuarioAg.isSelected()) {
            if (this.txtIdUsuarioAgInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar usuario inicial");
                return false;
            }

            if (this.txtIdUsuarioAgFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar usuario final");
                return false;
            }
            if (this.txtIdUsuarioAgInicial.getLong() > this.txtIdUsuarioAgFinal.getLong()) {
                ContatoDialogsHelper.showError("Usuario inicial não pode ser maior que usuario final");
                return false;
            }
        }

        if (this.chcFiltrarUsuarioCad.isSelected()) {
            if (this.txtIdUsuarioCadInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar usuario inicial");
                return false;
            }

            if (this.txtIdUsuarioCadFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar usuario final");
                return false;
            }
            if (this.txtIdUsuarioCadInicial.getLong() > this.txtIdUsuarioCadFinal.getLong()) {
                ContatoDialogsHelper.showError("Usuario inicial não pode ser maior que usuario final");
                return false;
            }
        }

        if (this.chcFiltrarUsuarioSol.isSelected()) {
            if (this.txtIdUsuarioSolInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar usuario inicial");
                return false;
            }

            if (this.txtIdUsuarioSolFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar usuario final");
                return false;
            }
            if (this.txtIdUsuarioSolInicial.getLong() > this.txtIdUsuarioSolFinal.getLong()) {
                ContatoDialogsHelper.showError("Usuario inicial não pode ser maior que usuario final");
                return false;
            }
        }

        // The procédencia range follows the same three-step pattern with its own messages.
        if (this.chcFiltrarProcedencia.isSelected()) {
            if (this.txtIdProcedenciaInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar procedência inicial");
                return false;
            }

            if (this.txtIdProcedenciaFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar procedência final");
                return false;
            }
            if (this.txtIdProcedenciaInicial.getLong() > this.txtIdProcedenciaFinal.getLong()) {
                ContatoDialogsHelper.showError("procedência inicial não pode ser maior que procedência final");
                return false;
            }
        }
        // This check is needed because getTipoRelacionamento returns null when none of the four
        // radios is selected, and print would then send a null TIPO_RELACIONAMENTO.
        if ((!this.rdbTipoRelNaoAgendado.isSelected()) && (!this.rdbTipoRelNaoSolAge.isSelected()) && (!this.rdbTipoRelSolucionado.isSelected()) && (!this.rdbTipoRelTodos.isSelected())) {
            ContatoDialogsHelper.showError("Favor selecionar tipo de relacionamento");
            return false;
        }
        // Solucao counts as a valid choice here even though it may be disabled. The relationship
        // handlers in actionPerformed move the selection to Cadastro when they disable it.
        if ((!this.rdbTipoDataRelacionamento.isSelected()) && (!this.rdbTipoDataCadastro.isSelected()) && (!this.rdbTipoDataAgendamento.isSelected()) && (!this.rdbTipoDataSolucao.isSelected())) {
            ContatoDialogsHelper.showError("Favor selecionar tipo de data");
            return false;
        }
        if (this.txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Favor informar data inicial");
            return false;
        }

        if (this.txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Favor informar data final");
            return false;
        }
        // after is a strict comparison, so equal dates pass. An initial and final date on the same
        // day give a one-day range, while an initial date one day later than the final fails.
        if (this.txtDataInicial.getCurrentDate().after(this.txtDataFinal.getCurrentDate())) {
            ContatoDialogsHelper.showError("Data inicial não pode ser maior que data final");
            return false;
        }
        return true;
    }

    /**
     * A single handler serves the Filtrar checkboxes, the ten search buttons and all eight type
     * radios. A source with no matching branch is ignored. A lookup stores its result in the
     * shared entity field and then hands updateFields the key of the row to fill.
     */
    public void actionPerformed(ActionEvent ae) {
        // Each Filtrar checkbox resets its range through clearFields and flips its panel's
        // visibility. showPanel toggles without reading the checkbox, so the box and the panel
        // stay in step only because they start hidden and unchecked together, and because
        // processaFiltros always hides a panel and unchecks its box together.
        if (ae.getSource().equals(this.chcFiltrarCliente)) {
            // The key here is pnlPessoa, not the field name pnlCliente. clearFields matches on
            // this exact string, so renaming one side alone would silently skip the reset.
            clearFields("pnlPessoa");
            showPanel(this.pnlCliente);
        } else if (ae.getSource().equals(this.chcFiltrarUsuarioAg)) {
            clearFields("pnlUsuarioAg");
            showPanel(this.pnlUsuarioAg);
        } else if (ae.getSource().equals(this.chcFiltrarUsuarioCad)) {
            clearFields("pnlUsuarioCad");
            showPanel(this.pnlUsuarioCad);
        } else if (ae.getSource().equals(this.chcFiltrarUsuarioSol)) {
            clearFields("pnlUsuarioSol");
            showPanel(this.pnlUsuarioSol);
        } else if (ae.getSource().equals(this.chcFiltrarProcedencia)) {
            clearFields("pnlProcedencia");
            showPanel(this.pnlProcedencia);
        } else if (ae.getSource().equals(this.btnPesquisaClienteInicial)) {
            try {
                // Service.entityFinder receives the Pessoa DAO and the clicked button as its
                // source. The result is cast and stored before updateFields copies its id and name
                // into the initial row. On GenericNotFoundException, the exception message goes
                // into that row's name field. On any other ExceptionService, the error is logged
                // and its message shown in a dialog.
                this.pessoa = ((Pessoa) Service.entityFinder(DAOFactory.getInstance().getPessoaDAO(), ae.getSource()));
                updateFields("pessoaInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoClienteInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(this.btnPesquisaClienteFinal)) {
            try {
                // This is the same lookup for the final end; the pessoaFinal key sends the result
                // to the final row.
                this.pessoa = ((Pessoa) Service.entityFinder(DAOFactory.getInstance().getPessoaDAO(), ae.getSource()));
                updateFields("pessoaFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoClienteFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(this.btnPesquisaUsuarioAgInicial)) {
            try {
                // All six user lookups use the user DAO and write this.usuario. Per branch, only
                // the updateFields key and the name field that receives a not-found message
                // change.
                this.usuario = ((Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), ae.getSource()));
                updateFields("usuarioAgInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoUsuarioAgInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(this.btnPesquisaUsuarioAgFinal)) {
            try {
                this.usuario = ((Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), ae.getSource()));
                updateFields("usuarioAgFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoUsuarioAgFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(this.btnPesquisaUsuarioCadInicial)) {
            try {
                this.usuario = ((Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), ae.getSource()));
                updateFields("usuarioCadInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoUsuarioCadInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(this.btnPesquisaUsuarioCadFinal)) {
            try {
                this.usuario = ((Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), ae.getSource()));
                updateFields("usuarioCadFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoUsuarioCadFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(this.btnPesquisaUsuarioSolInicial)) {
            try {
                this.usuario = ((Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), ae.getSource()));
                updateFields("usuarioSolInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoUsuarioSolInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(this.btnPesquisaUsuarioSolFinal)) {
            try {
                this.usuario = ((Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), ae.getSource()));
                updateFields("usuarioSolFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoUsuarioSolFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(this.btnPesquisaProcedenciaInicial)) {
            try {
                // The procedência lookups get their DAO from CoreDAOFactory rather than
                // DAOFactory. They show fixed texts instead of the exception message: Procedencia
                // Inexistente for not found, and a fixed dialog for other service errors.
                this.procedenciaSolicitacao = ((ProcedenciaSolicitacao) Service.entityFinder(CoreDAOFactory.getInstance().getDAOProcedenciaSolicitacao(), ae.getSource()));
                updateFields("procedenciaSolicitacaoInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoProcedenciaInicial.setText("Procedencia Inexistente");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar Procedências");
            }
        } else if (ae.getSource().equals(this.btnPesquisaProcedenciaFinal)) {
            try {
                this.procedenciaSolicitacao = ((ProcedenciaSolicitacao) Service.entityFinder(CoreDAOFactory.getInstance().getDAOProcedenciaSolicitacao(), ae.getSource()));
                updateFields("procedenciaSolicitacaoFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoProcedenciaFinal.setText("Procedencia Inexistente");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar Procedências");
            }
        } else if (ae.getSource().equals(this.rdbTipoRelNaoAgendado)) {
            // Choosing Nao Agendados disables the Solucao date type before processaFiltros runs.
            // If Solucao was the selected date type, the selection moves to Cadastro. setSelected
            // fires no action event, so the Data panel title has to be set here; the
            // rdbTipoDataCadastro branch below will not run.
            this.rdbTipoDataSolucao.setEnabled(false);
            processaFiltros();
            if (this.rdbTipoDataSolucao.isSelected()) {
                this.pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data Cadastro", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
                rdbTipoDataCadastro.setSelected(true);
            }
        } else if (ae.getSource().equals(this.rdbTipoRelNaoSolAge)) {
            // Nao Solucionados/Agendados treats the Solucao date type in the same way as Nao
            // Agendados does.
            this.rdbTipoDataSolucao.setEnabled(false);
            processaFiltros();
            if (this.rdbTipoDataSolucao.isSelected()) {
                this.pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data Cadastro", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
                rdbTipoDataCadastro.setSelected(true);
            }
        } else if (ae.getSource().equals(this.rdbTipoRelSolucionado)) {
            processaFiltros();
            this.rdbTipoDataSolucao.setEnabled(true);
        } else if (ae.getSource().equals(this.rdbTipoRelTodos)) {
            processaFiltros();
            this.rdbTipoDataSolucao.setEnabled(true);
        } else if (ae.getSource().equals(this.rdbTipoDataRelacionamento)) {
            // The date-type radios only retitle the Data panel. The value sent to the report is
            // read from the radios at print time by getTipoData.
            this.pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data Relacionamento", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        } else if (ae.getSource().equals(this.rdbTipoDataCadastro)) {
            this.pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data Cadastro", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        } else if (ae.getSource().equals(this.rdbTipoDataSolucao)) {
            this.pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data Solucao", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        } else if (ae.getSource().equals(this.rdbTipoDataAgendamento)) {
            this.pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data Agendamento", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        }
    }

    /**
     * Left empty because FocusListener requires the method and only focus loss triggers a lookup.
     */
    public void focusGained(FocusEvent fe) {
    }

    /**
     * Runs the same lookups as the search buttons when an id field loses focus, passing the text
     * field as the source to Service.entityFinder. Typing an id and tabbing away therefore fills
     * in the name beside it. Each branch overwrites the same shared entity field that the matching
     * button path uses.
     */
    public void focusLost(FocusEvent fe) {
        if (fe.getSource().equals(this.txtIdClienteInicial)) {
            try {
                this.pessoa = ((Pessoa) Service.entityFinder(DAOFactory.getInstance().getPessoaDAO(), fe.getSource()));
                updateFields("pessoaInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoClienteInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(this.txtIdClienteFinal)) {
            try {
                this.pessoa = ((Pessoa) Service.entityFinder(DAOFactory.getInstance().getPessoaDAO(), fe.getSource()));
                updateFields("pessoaFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoClienteFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(this.txtIdUsuarioAgInicial)) {
            try {
                // The user id fields share this.usuario. Only the updateFields key and the name
                // field that receives a not-found message differ between branches.
                this.usuario = ((Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), fe.getSource()));
                updateFields("usuarioAgInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoUsuarioAgInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(this.txtIdUsuarioAgFinal)) {
            try {
                this.usuario = ((Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), fe.getSource()));
                updateFields("usuarioAgFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoUsuarioAgFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(this.txtIdUsuarioCadInicial)) {
            try {
                this.usuario = ((Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), fe.getSource()));
                updateFields("usuarioCadInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoUsuarioCadInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(this.txtIdUsuarioCadFinal)) {
            try {
                this.usuario = ((Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), fe.getSource()));
                updateFields("usuarioCadFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoUsuarioCadFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(this.txtIdUsuarioSolInicial)) {
            try {
                this.usuario = ((Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), fe.getSource()));
                updateFields("usuarioSolInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoUsuarioSolInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(this.txtIdUsuarioSolFinal)) {
            try {
                this.usuario = ((Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), fe.getSource()));
                updateFields("usuarioSolFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoUsuarioSolFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(this.txtIdProcedenciaInicial)) {
            try {
                // The procedência id fields mirror the button path: Procedencia Inexistente when
                // not found, and a fixed dialog for other service failures.
                this.procedenciaSolicitacao = ((ProcedenciaSolicitacao) Service.entityFinder(CoreDAOFactory.getInstance().getDAOProcedenciaSolicitacao(), fe.getSource()));
                updateFields("procedenciaSolicitacaoInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoProcedenciaInicial.setText("Procedencia Inexistente");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar Procedências");
            }
        } else if (fe.getSource().equals(this.txtIdProcedenciaFinal)) {
            try {
                this.procedenciaSolicitacao = ((ProcedenciaSolicitacao) Service.entityFinder(CoreDAOFactory.getInstance().getDAOProcedenciaSolicitacao(), fe.getSource()));
                updateFields("procedenciaSolicitacaoFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoProcedenciaFinal.setText("Procedencia Inexistente");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar Procedências");
            }
        }
    }

    /**
     * Loads the classifications whose ativo field equals Short 1 and installs them in the combo. A
     * service error is logged and rethrown as FrameDependenceException. A null or empty result
     * throws one carrying msgClassificacaoMarketing. afterShow therefore completes normally only
     * when at least one active classification exists.
     */
    public void afterShow() throws FrameDependenceException {
        List lista = null;
        String msgClassificacaoMarketing = "Primeiro cadastre Classificação Marketing";
        try {
            lista = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOClassificacaoMarketing(), "ativo", Short.valueOf("1"), 0, null, true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Classificação Marketing.");
        }
        if ((lista != null) && (!lista.isEmpty())) {
            // The list is copied into a new DefaultComboBoxModel through toArray, so later changes
            // to lista do not reach the combo. clear is called only after setModel, so it acts on
            // the newly installed model.
            javax.swing.DefaultComboBoxModel model = new javax.swing.DefaultComboBoxModel(lista.toArray());
            cmbClassificacaoMarketing.setModel(model);
            cmbClassificacaoMarketing.clear();
        } else {
            throw new FrameDependenceException(msgClassificacaoMarketing);
        }
    }

    /**
     * Runs once, from the constructor, after initComponents. The order matters at the end: the
     * default radios are selected before processaFiltros runs, so processaFiltros sees Nao
     * Agendados and disables the agendamento and solucionado user filters from the start.
     */
    private void initFields() {
        // Registers this panel with prpPrintReport through the PrintReportListener interface,
        // which connects the print controls to print and isValidBeforePrint.
        this.prpPrintReport.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // All five range panels start hidden, matching their unchecked boxes. showPanel depends on
        // this starting state because it toggles rather than setting an explicit state.
        this.pnlCliente.setVisible(false);
        this.pnlUsuarioAg.setVisible(false);
        this.pnlUsuarioCad.setVisible(false);
        this.pnlUsuarioSol.setVisible(false);
        this.pnlProcedencia.setVisible(false);
        // The name fields are display-only. They are filled by updateFields, clearFields or a
        // not-found message, and print never reads them.
        this.txtDescricaoClienteInicial.setEnabled(false);
        this.txtDescricaoClienteFinal.setEnabled(false);
        this.txtDescricaoUsuarioAgInicial.setEnabled(false);
        this.txtDescricaoUsuarioAgFinal.setEnabled(false);
        this.txtDescricaoUsuarioCadInicial.setEnabled(false);
        this.txtDescricaoUsuarioCadFinal.setEnabled(false);
        this.txtDescricaoUsuarioSolInicial.setEnabled(false);
        this.txtDescricaoUsuarioSolFinal.setEnabled(false);
        this.txtDescricaoProcedenciaInicial.setEnabled(false);
        this.txtDescricaoProcedenciaFinal.setEnabled(false);
        // Solucao starts disabled because Nao Agendados is the default relationship type. This
        // matches what the Nao Agendados branch of actionPerformed does when the user selects it.
        this.rdbTipoDataSolucao.setEnabled(false);
        // The search buttons, relationship radios, date radios and Filtrar checkboxes all send
        // action events to this panel, and actionPerformed tells them apart by source.
        this.btnPesquisaClienteInicial.addActionListener(this);
        this.btnPesquisaClienteFinal.addActionListener(this);
        this.btnPesquisaUsuarioAgInicial.addActionListener(this);
        this.btnPesquisaUsuarioAgFinal.addActionListener(this);
        this.btnPesquisaUsuarioCadInicial.addActionListener(this);
        this.btnPesquisaUsuarioCadFinal.addActionListener(this);
        this.btnPesquisaUsuarioSolInicial.addActionListener(this);
        this.btnPesquisaUsuarioSolFinal.addActionListener(this);
        this.btnPesquisaProcedenciaInicial.addActionListener(this);
        this.btnPesquisaProcedenciaFinal.addActionListener(this);
        this.rdbTipoRelNaoAgendado.addActionListener(this);
        this.rdbTipoRelNaoSolAge.addActionListener(this);
        this.rdbTipoRelSolucionado.addActionListener(this);
        this.rdbTipoRelTodos.addActionListener(this);
        // An action listener is added to the Agendamento date radio here. Selecting it updates
        // the Data panel title.
        this.rdbTipoDataAgendamento.addActionListener(this);
        this.rdbTipoDataRelacionamento.addActionListener(this);
        this.rdbTipoDataCadastro.addActionListener(this);
        this.rdbTipoDataSolucao.addActionListener(this);
        this.chcFiltrarCliente.addActionListener(this);
        this.chcFiltrarUsuarioAg.addActionListener(this);
        this.chcFiltrarUsuarioCad.addActionListener(this);
        this.chcFiltrarUsuarioSol.addActionListener(this);
        this.chcFiltrarProcedencia.addActionListener(this);
        // The id fields get focus listeners so that focusLost can look up the entity for a typed
        // id without the search button.
        this.txtIdClienteInicial.addFocusListener(this);
        this.txtIdClienteFinal.addFocusListener(this);
        this.txtIdUsuarioAgInicial.addFocusListener(this);
        this.txtIdUsuarioAgFinal.addFocusListener(this);
        this.txtIdUsuarioCadInicial.addFocusListener(this);
        this.txtIdUsuarioCadFinal.addFocusListener(this);
        this.txtIdUsuarioSolInicial.addFocusListener(this);
        this.txtIdUsuarioSolFinal.addFocusListener(this);
        this.txtIdProcedenciaInicial.addFocusListener(this);
        this.txtIdProcedenciaFinal.addFocusListener(this);
        // Analitico is the default, so TIPO_RELATORIO is 1 unless Sintetico is chosen.
        this.rdbAnalitico.setSelected(true);

        // setSelected fires no action events. The Data panel therefore keeps its initial title,
        // and processaFiltros has to be called explicitly below instead of through the radio
        // handler.
        this.rdbTipoRelNaoAgendado.setSelected(true);
        this.rdbTipoDataCadastro.setSelected(true);
        processaFiltros();
    }

    /**
     * Flips the panel between shown and hidden. It never looks at any checkbox, so calling it
     * twice in a row puts the panel back where it was.
     */
    private void showPanel(ContatoPanel genericPnl) {
        if (genericPnl.isVisible()) {
            genericPnl.setVisible(false);
        } else {
            genericPnl.setVisible(true);
        }
    }

    /**
     * Copies the last looked-up entity into the row named by source; the key selects both the
     * target fields and which shared field is read. Pessoa rows show getNome. User rows show the
     * name of the Pessoa reached through getUsuarioBasico().getPessoa(). Procedência rows show
     * getDescricao. A key that matches no branch changes nothing.
     */
    private void updateFields(String source) {
        if (source.equals("pessoaInicial")) {
            this.txtIdClienteInicial.setLong(this.pessoa.getIdentificador());
            this.txtDescricaoClienteInicial.setText(this.pessoa.getNome());
        } else if (source.equals("pessoaFinal")) {
            this.txtIdClienteFinal.setLong(this.pessoa.getIdentificador());
            this.txtDescricaoClienteFinal.setText(this.pessoa.getNome());
        } else if (source.equals("usuarioAgInicial")) {
            this.txtIdUsuarioAgInicial.setLong(this.usuario.getIdentificador());
            // The user's display name is reached through two nested getters, and both must return
            // an object for this row to fill.
            this.txtDescricaoUsuarioAgInicial.setText(this.usuario.getUsuarioBasico().getPessoa().getNome());
        } else if (source.equals("usuarioAgFinal")) {
            this.txtIdUsuarioAgFinal.setLong(this.usuario.getIdentificador());
            this.txtDescricaoUsuarioAgFinal.setText(this.usuario.getUsuarioBasico().getPessoa().getNome());
        } else if (source.equals("usuarioCadInicial")) {
            this.txtIdUsuarioCadInicial.setLong(this.usuario.getIdentificador());
            this.txtDescricaoUsuarioCadInicial.setText(this.usuario.getUsuarioBasico().getPessoa().getNome());
        } else if (source.equals("usuarioCadFinal")) {
            this.txtIdUsuarioCadFinal.setLong(this.usuario.getIdentificador());
            this.txtDescricaoUsuarioCadFinal.setText(this.usuario.getUsuarioBasico().getPessoa().getNome());
        } else if (source.equals("usuarioSolInicial")) {
            this.txtIdUsuarioSolInicial.setLong(this.usuario.getIdentificador());
            this.txtDescricaoUsuarioSolInicial.setText(this.usuario.getUsuarioBasico().getPessoa().getNome());
        } else if (source.equals("usuarioSolFinal")) {
            this.txtIdUsuarioSolFinal.setLong(this.usuario.getIdentificador());
            this.txtDescricaoUsuarioSolFinal.setText(this.usuario.getUsuarioBasico().getPessoa().getNome());
        } else if (source.equals("procedenciaSolicitacaoInicial")) {
            this.txtIdProcedenciaInicial.setLong(this.procedenciaSolicitacao.getIdentificador());
            this.txtDescricaoProcedenciaInicial.setText(this.procedenciaSolicitacao.getDescricao());
        } else if (source.equals("procedenciaSolicitacaoFinal")) {
            this.txtIdProcedenciaFinal.setLong(this.procedenciaSolicitacao.getIdentificador());
            this.txtDescricaoProcedenciaFinal.setText(this.procedenciaSolicitacao.getDescricao());
        }
    }

    /**
     * Resets a range's id texts to 0 and 9999999 and puts placeholder names in both name fields.
     * It runs on every Filtrar click, whether checking or unchecking, so turning a filter back on
     * starts from these defaults instead of the last chosen ids. Unknown keys are ignored.
     */
    private void clearFields(String source) {
        if (source.equals("pnlPessoa")) {
            // A freshly ticked filter therefore starts with 0 as its initial id text and 9999999
            // as its final one, and the user narrows the range from there.
            this.txtIdClienteInicial.setText("0");
            this.txtIdClienteFinal.setText("9999999");
            this.txtDescricaoClienteInicial.setText("Cliente Inexistente");
            this.txtDescricaoClienteFinal.setText("Cliente Inexistente");
        } else if (source.equals("pnlUsuarioAg")) {
            this.txtIdUsuarioAgInicial.setText("0");
            this.txtIdUsuarioAgFinal.setText("9999999");
            this.txtDescricaoUsuarioAgInicial.setText("Usuario Inexistente");
            this.txtDescricaoUsuarioAgFinal.setText("Usuario Inexistente");
        } else if (source.equals("pnlUsuarioCad")) {
            this.txtIdUsuarioCadInicial.setText("0");
            this.txtIdUsuarioCadFinal.setText("9999999");
            this.txtDescricaoUsuarioCadInicial.setText("Usuario Inexistente");
            this.txtDescricaoUsuarioCadFinal.setText("Usuario Inexistente");
        } else if (source.equals("pnlUsuarioSol")) {
            this.txtIdUsuarioSolInicial.setText("0");
            this.txtIdUsuarioSolFinal.setText("9999999");
            this.txtDescricaoUsuarioSolInicial.setText("Usuario Inexistente");
            this.txtDescricaoUsuarioSolFinal.setText("Usuario Inexistente");
        } else if (source.equals("pnlProcedencia")) {
            this.txtIdProcedenciaInicial.setText("0");
            this.txtIdProcedenciaFinal.setText("9999999");
            this.txtDescricaoProcedenciaInicial.setText("Procedencia Inexistente");
            this.txtDescricaoProcedenciaFinal.setText("Procedencia Inexistente");
        }
    }

    private Short getTipoRelacionamento() {
        if (this.rdbTipoRelNaoAgendado.isSelected()) {
            return Short.parseShort("0");
        }
        if (this.rdbTipoRelNaoSolAge.isSelected()) {
            return Short.parseShort("1");
        }
        if (this.rdbTipoRelSolucionado.isSelected()) {
            return Short.parseShort("2");
        }
        if (this.rdbTipoRelTodos.isSelected()) {
            return Short.parseShort("3");
        }
        return null;
    }

    /**
     * Uses the same first-selected rule for the date type: Cadastro 0, Relacionamento 1, Solucao
     * 2, Agendamento 3, and null when none is selected.
     */
    private Short getTipoData() {
        if (this.rdbTipoDataCadastro.isSelected()) {
            return Short.parseShort("0");
        }
        if (this.rdbTipoDataRelacionamento.isSelected()) {
            return Short.parseShort("1");
        }
        if (this.rdbTipoDataSolucao.isSelected()) {
            return Short.parseShort("2");
        }
        if (this.rdbTipoDataAgendamento.isSelected()) {
            return Short.parseShort("3");
        }
        return null;
    }

    private Long getClassificacaoMarketing() {
        if (this.cmbClassificacaoMarketing.getSelectedIndex() >= 0) {
            ClassificacaoMarketing classificacaoMarketing = (ClassificacaoMarketing) this.cmbClassificacaoMarketing.getSelectedItem();
            return classificacaoMarketing.getIdentificador();
        }
        return new Long(0L);

    }

    /**
     * Uses the same selected-index test as getClassificacaoMarketing, so the id and name sent to
     * the report always describe the same choice.
     */
    private String getNomeClassificacaoMarketing() {
        if (this.cmbClassificacaoMarketing.getSelectedIndex() >= 0) {
            ClassificacaoMarketing classificacaoMarketing = (ClassificacaoMarketing) this.cmbClassificacaoMarketing.getSelectedItem();
            return classificacaoMarketing.getDescricao();
        }
        return "Todos";
    }

    /**
     * Only Sintetico is tested. Anything else, including no selection at all, yields 1.
     */
    private Short getTipoRelatorio() {
        if (rdbSintetico.isSelected()) {
            return Short.parseShort("0");
        }
        return Short.parseShort("1");
    }

    /**
     * Enables the agendamento and solucionado user filters according to the relationship type. The
     * cadastro/atendimento user filter and the procedência filter are never touched here and
     * remain available for every type. initFields and each relationship radio handler call this
     * method.
     */
    private void processaFiltros() {
        if (((!this.rdbTipoRelNaoAgendado.isSelected())) && ((this.rdbTipoRelSolucionado.isSelected()) || (this.rdbTipoRelNaoSolAge.isSelected()))) {
            // Nao Solucionados/Agendados keeps the agendamento user filter available and hides,
            // unchecks and disables the solucionado one.
            if (this.rdbTipoRelNaoSolAge.isSelected()) {
                this.pnlUsuarioSol.setVisible(false);
                this.chcFiltrarUsuarioSol.setSelected(false);
                this.chcFiltrarUsuarioAg.setEnabled(true);
                this.chcFiltrarUsuarioSol.setEnabled(false);
            } else if (this.rdbTipoRelSolucionado.isSelected()) {
                this.pnlUsuarioAg.setVisible(false);
                this.chcFiltrarUsuarioAg.setSelected(false);
                this.chcFiltrarUsuarioAg.setEnabled(false);
                this.chcFiltrarUsuarioSol.setEnabled(true);
            } else if (this.rdbTipoRelTodos.isSelected()) {
                this.pnlUsuarioAg.setVisible(false);
                this.chcFiltrarUsuarioAg.setSelected(false);
                this.pnlUsuarioSol.setVisible(false);
                this.chcFiltrarUsuarioSol.setSelected(false);
                this.chcFiltrarUsuarioAg.setEnabled(false);
                this.chcFiltrarUsuarioSol.setEnabled(false);
            }
        } else {
            // Both dated user filters are turned off. Unchecking through setSelected fires no
            // action event, so clearFields does not run and the hidden id fields keep their last
            // values. print still puts those ids in the map next to the unchecked boxes.
            this.pnlUsuarioAg.setVisible(false);
            this.chcFiltrarUsuarioAg.setSelected(false);
            this.pnlUsuarioSol.setVisible(false);
            this.chcFiltrarUsuarioSol.setSelected(false);
            this.chcFiltrarUsuarioAg.setEnabled(false);
            this.chcFiltrarUsuarioSol.setEnabled(false);
        }
    }
}
