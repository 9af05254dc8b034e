/*
 * Edits one configuration record for importing CT-e XML: a description, a main freight component,
 * a rounding switch with a mode, and four lists kept in tabs (freight component rows, tomadores,
 * plates and discount percentages). Data moves through two methods. currentObjectToScreen copies
 * the entity in currentObject into the fields and list models. screenToCurrentObject builds a new
 * entity from them and points each plate, component and discount row back at it. Selecting a
 * component row stores it in configImpCteXMLCompFrete, and setDados later writes the check box and
 * finder edits into that same row object, while isValidBeforeSave checks the entity already in
 * currentObject, so screenToCurrentObject must run before it.
 */
package mentor.gui.frame.cadastros.transportes.configuracoesimpcte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConfigImpCteXMLCompFrete;
import com.touchcomp.basementor.model.vo.ConfigImpCteXMLPercDesc;
import com.touchcomp.basementor.model.vo.ConfigImpCteXMLPlaca;
import com.touchcomp.basementor.model.vo.ConfiguracaoImpCteXML;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Implements EntityChangedListener so the per-row component finder can report a chosen entity back
 * through objectFindChanged.
 */
public class ConfiguracaoImpCteXMLFrame extends BasePanel implements EntityChangedListener {

    /**
     * The component row selected in listCompFrete, or null when nothing is selected.
     * listCompFreteValueChanged sets it and setDados writes into this very object, so edits reach
     * the list model without re-adding the row.
     */
    private ConfigImpCteXMLCompFrete configImpCteXMLCompFrete;

    public ConfiguracaoImpCteXMLFrame() {
        initComponents();

        txtDescricao.setColuns(100);

        // Both finders search the ComponenteFrete DAO with a filter of ativo equal to the SIM
        // value, so only active components can be chosen. The main finder gets no listener, so
        // choosing in it triggers nothing here; its value is read only in screenToCurrentObject.
        pnlComponenteFretePrincipal.setBaseDAO(CoreDAOFactory.getInstance().getDAOComponenteFrete(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));

        // Only the per-row finder reports to this panel; objectFindChanged then copies its entity
        // into the selected component row.
        pnlComponenteFrete.addEntityChangedListener(this);
        pnlComponenteFrete.setBaseDAO(CoreDAOFactory.getInstance().getDAOComponenteFrete(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
    }

    /** Called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Lays out the form top to bottom: identifier, date and company on row 1, description
        // label and field on rows 2 and 3, the main component finder on row 4, the rounding check
        // box on row 5, the rounding mode panel on row 6 and the tab pane from row 8 down.
        groupArredondamento = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDescricao = new ContatoTextField();
        contatoLabel18 = new ContatoLabel();
        pnlArredondamento = new ContatoPanel();
        rdbModoSempreBaixo = new ContatoRadioButton();
        rdbModoSempreAlto = new ContatoRadioButton();
        rdbModo1 = new ContatoRadioButton();
        rdbModo2 = new ContatoRadioButton();
        rdbModo3 = new ContatoRadioButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        listCompFrete = new ContatoList();
        chcCalcularPercentuais = new ContatoCheckBox();
        pnlComponenteFrete = new SearchEntityFrame();
        contatoPanel8 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        listTomadores = new ContatoList();
        contatoPanel9 = new ContatoPanel();
        btnRemoverTomador = new ContatoButton();
        btnAdicionarTomador = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        listPlacas = new ContatoList();
        contatoPanel7 = new ContatoPanel();
        btnAdicionarPlacas = new ContatoButton();
        btnRemoverPlaca = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        listAliquotas = new ContatoList();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarAliquotas = new ContatoButton();
        btnRemoverAliquotas = new ContatoButton();
        chcArredondarValores = new ContatoCheckBox();
        pnlComponenteFretePrincipal = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel18.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // This panel's visibility follows chcArredondarValores through
        // chcArredondarValoresItemStateChanged.
        pnlArredondamento.setBorder(BorderFactory.createTitledBorder("Modo de Cálculo de Impostos"));

        // All five mode buttons join groupArredondamento, so at most one is selected.
        // getModoArredondamento turns the selected one into the stored code.
        groupArredondamento.add(rdbModoSempreBaixo);
        rdbModoSempreBaixo.setText("Sempre baixo");
        pnlArredondamento.add(rdbModoSempreBaixo, new GridBagConstraints());

        groupArredondamento.add(rdbModoSempreAlto);
        rdbModoSempreAlto.setText("Sempre Alto");
        pnlArredondamento.add(rdbModoSempreAlto, new GridBagConstraints());

        groupArredondamento.add(rdbModo1);
        rdbModo1.setText("Modo 1");
        pnlArredondamento.add(rdbModo1, new GridBagConstraints());

        groupArredondamento.add(rdbModo2);
        rdbModo2.setText("Modo 2");
        pnlArredondamento.add(rdbModo2, new GridBagConstraints());

        groupArredondamento.add(rdbModo3);
        rdbModo3.setText("Modo 3");
        rdbModo3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbModo3ActionPerformed(evt);
            }
        });
        pnlArredondamento.add(rdbModo3, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlArredondamento, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(300, 130));
        jScrollPane3.setPreferredSize(new Dimension(300, 130));

        // A row selection in the component list drives listCompFreteValueChanged, which loads that
        // row into the finder and check box beside it.
        listCompFrete.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                listCompFreteValueChanged(evt);
            }
        });
        jScrollPane3.setViewportView(listCompFrete);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        // Toggling the box calls setDados, which stores the flag in the selected row, or shows a
        // notice when no row is selected.
        chcCalcularPercentuais.setText("Calcular Percentuais");
        chcCalcularPercentuais.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcCalcularPercentuaisItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(chcCalcularPercentuais, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // This finder edits the internal component of the selected row, not the configuration's
        // main component on row 4 of the outer grid.
        contatoPanel2.add(pnlComponenteFrete, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(120, 20));
        btnAdicionar.setPreferredSize(new Dimension(120, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel8.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel8, gridBagConstraints);

        // Tabs are added in order: component rows, tomadores, plates, then discount percentages;
        // each list has its own Adicionar and Remover pair.
        contatoTabbedPane1.addTab("Componentes Frete", contatoPanel2);

        jScrollPane5.setMinimumSize(new Dimension(300, 130));
        jScrollPane5.setPreferredSize(new Dimension(300, 130));
        jScrollPane5.setViewportView(listTomadores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane5, gridBagConstraints);

        btnRemoverTomador.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverTomador.setText("Remover");
        btnRemoverTomador.setMinimumSize(new Dimension(120, 20));
        btnRemoverTomador.setPreferredSize(new Dimension(120, 20));
        btnRemoverTomador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverTomadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(btnRemoverTomador, gridBagConstraints);

        btnAdicionarTomador.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionarTomador.setText("Adicionar");
        btnAdicionarTomador.setMinimumSize(new Dimension(120, 20));
        btnAdicionarTomador.setPreferredSize(new Dimension(120, 20));
        btnAdicionarTomador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarTomadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel9.add(btnAdicionarTomador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoPanel9, gridBagConstraints);

        contatoTabbedPane1.addTab("Tomadores", contatoPanel4);

        jScrollPane4.setMinimumSize(new Dimension(300, 130));
        jScrollPane4.setPreferredSize(new Dimension(300, 130));
        jScrollPane4.setViewportView(listPlacas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane4, gridBagConstraints);

        btnAdicionarPlacas.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionarPlacas.setText("Adicionar");
        btnAdicionarPlacas.setMinimumSize(new Dimension(120, 20));
        btnAdicionarPlacas.setPreferredSize(new Dimension(120, 20));
        btnAdicionarPlacas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarPlacasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel7.add(btnAdicionarPlacas, gridBagConstraints);

        btnRemoverPlaca.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverPlaca.setText("Remover");
        btnRemoverPlaca.setMinimumSize(new Dimension(120, 20));
        btnRemoverPlaca.setPreferredSize(new Dimension(120, 20));
        btnRemoverPlaca.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverPlacaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(btnRemoverPlaca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoPanel7, gridBagConstraints);

        contatoTabbedPane1.addTab("Placas", contatoPanel3);

        jScrollPane6.setMinimumSize(new Dimension(300, 130));
        jScrollPane6.setPreferredSize(new Dimension(300, 130));

        // The selection handler wired here has an empty body; discount rows are only added and
        // removed through the buttons.
        listAliquotas.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                listAliquotasValueChanged(evt);
            }
        });
        jScrollPane6.setViewportView(listAliquotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane6, gridBagConstraints);

        btnAdicionarAliquotas.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionarAliquotas.setText("Adicionar");
        btnAdicionarAliquotas.setMinimumSize(new Dimension(120, 20));
        btnAdicionarAliquotas.setPreferredSize(new Dimension(120, 20));
        btnAdicionarAliquotas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarAliquotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel6.add(btnAdicionarAliquotas, gridBagConstraints);

        btnRemoverAliquotas.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverAliquotas.setText("Remover");
        btnRemoverAliquotas.setMinimumSize(new Dimension(120, 20));
        btnRemoverAliquotas.setPreferredSize(new Dimension(120, 20));
        btnRemoverAliquotas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverAliquotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(btnRemoverAliquotas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Percentuais de desconto", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 3;
        // Only the tab pane fills both directions and carries vertical weight, so extra window
        // height goes to the lists.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

        chcArredondarValores.setText("Arredondar valores");
        // The mode panel shows only while this box is checked. Hiding it does not clear the chosen
        // radio button, so the mode code is still saved.
        chcArredondarValores.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcArredondarValoresItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(chcArredondarValores, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlComponenteFretePrincipal, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        delListCompFrete();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnAdicionarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        addListCompFrete();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void btnAdicionarPlacasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarPlacasActionPerformed
        addListPlacas();
    }//GEN-LAST:event_btnAdicionarPlacasActionPerformed

    private void btnRemoverPlacaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverPlacaActionPerformed
        delListPlacas();
    }//GEN-LAST:event_btnRemoverPlacaActionPerformed

    private void btnAdicionarTomadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarTomadorActionPerformed
        addTomador();
    }//GEN-LAST:event_btnAdicionarTomadorActionPerformed

    private void btnRemoverTomadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverTomadorActionPerformed
        delTomador();
    }//GEN-LAST:event_btnRemoverTomadorActionPerformed

    /**
     * Delegates to the no-argument overload of the same name, which creates the discount row.
     */
    private void btnAdicionarAliquotasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarAliquotasActionPerformed
        btnAdicionarAliquotasActionPerformed();
    }//GEN-LAST:event_btnAdicionarAliquotasActionPerformed

    private void btnRemoverAliquotasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverAliquotasActionPerformed
        btnRemoverAliquotasActionPerformed();
    }//GEN-LAST:event_btnRemoverAliquotasActionPerformed

    private void rdbModo3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbModo3ActionPerformed
    }//GEN-LAST:event_rdbModo3ActionPerformed

    private void chcArredondarValoresItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcArredondarValoresItemStateChanged
        pnlArredondamento.setVisible(chcArredondarValores.isSelected());
    }//GEN-LAST:event_chcArredondarValoresItemStateChanged

    private void listAliquotasValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_listAliquotasValueChanged
    }//GEN-LAST:event_listAliquotasValueChanged

    private void chcCalcularPercentuaisItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcCalcularPercentuaisItemStateChanged
        setDados();
    }//GEN-LAST:event_chcCalcularPercentuaisItemStateChanged

    private void listCompFreteValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_listCompFreteValueChanged
        // Delegates to the no-argument overload, which syncs the editors with the new selection.
        listCompFreteValueChanged();

    }//GEN-LAST:event_listCompFreteValueChanged

    /**
     * Copies the entity in currentObject into every field and does nothing when it is null,
     * leaving the previous screen content. The list models are cleared and refilled with the
     * entity's own child objects, so later row edits change those objects directly.
     */
    public void currentObjectToScreen() {
        ConfiguracaoImpCteXML vo = (ConfiguracaoImpCteXML) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            chcArredondarValores.setSelectedFlag(vo.getArredondarCadaOperacao());
            // The main component finder shows the entity's component; the per-row finder is filled
            // only when a component row is selected.
            pnlComponenteFretePrincipal.setAndShowCurrentObject(vo.getCompFrete());
            showPlacas(vo.getPlacas());
            showCompFrete(vo.getComponentesFrete());
            showTomadores(vo.getTomadores());
            showPercDesc(vo.getPercDesc());
            // Maps the stored code back to a button: 0 Sempre Alto, 1 Sempre baixo, 4 Modo 1, 5
            // Modo 2, 6 Modo 3, the inverse of getModoArredondamento. A null code or any other
            // value, such as 2, selects nothing and leaves whichever button was chosen before.
            if (vo.getModoArredondamento() != null) {
                if (0 == vo.getModoArredondamento()) {
                    rdbModoSempreAlto.setSelected(true);
                } else if (1 == vo.getModoArredondamento()) {
                    rdbModoSempreBaixo.setSelected(true);
                } else if (4 == vo.getModoArredondamento()) {
                    rdbModo1.setSelected(true);
                } else if (5 == vo.getModoArredondamento()) {
                    rdbModo2.setSelected(true);
                } else if (6 == vo.getModoArredondamento()) {
                    rdbModo3.setSelected(true);
                }
            }
        }
    }

    /**
     * Builds a new entity each call instead of updating the old one; the identifier read from the
     * screen ties it to the stored record. Each child getter receives vo, so plate, component and
     * discount rows get vo as parent before they are returned.
     */
    public void screenToCurrentObject() {
        ConfiguracaoImpCteXML vo = new ConfiguracaoImpCteXML();

        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getLong());
        // These getters always return new lists, never null, even when a tab is empty.
        vo.setPlacas(getPlacas(vo));
        vo.setComponentesFrete(getCompFrete(vo));
        vo.setTomadores(getTomadores(vo));
        vo.setPercDesc(getPercDesconto(vo));
        // The main component comes straight from the finder and may be null; isValidBeforeSave
        // rejects that case.
        vo.setCompFrete((ComponenteFrete) pnlComponenteFretePrincipal.getCurrentObject());
        vo.setArredondarCadaOperacao(chcArredondarValores.isSelectedFlag());
        vo.setModoArredondamento(getModoArredondamento());

        currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOConfiguracaoImpCteXML();
    }

    public void getFirstFocus() {
    }

    /**
     * Checks the entity in currentObject, not the screen, in a fixed order and stops at the first
     * failure with a message: component list not empty, description filled, tomadores not empty,
     * main component set, at least one discount percentage, and every component row linked to an
     * internal component. The first three list accesses have no null check; entities from
     * screenToCurrentObject always carry lists there.
     */
    public boolean isValidBeforeSave() {
        ConfiguracaoImpCteXML vo = (ConfiguracaoImpCteXML) currentObject;
        boolean retValue = false;
        retValue = !vo.getComponentesFrete().isEmpty();
        if (retValue == false) {
            DialogsHelper.showError("Campo Componente de frete é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            return false;
        }
        retValue = !vo.getTomadores().isEmpty();
        if (retValue == false) {
            DialogsHelper.showError("Campo Tomadores é obrigatório.");
            return false;
        }
        // Unlike the other checks, this one also moves focus to the main component finder so the
        // user lands on the missing field.
        retValue = TextValidation.validateRequired(vo.getCompFrete());
        if (retValue == false) {
            DialogsHelper.showError("Campo Componente de frete é obrigatório.");
            pnlComponenteFretePrincipal.requestFocus();
            return false;
        }
        retValue = vo.getPercDesc() != null && vo.getPercDesc().size() > 0;
        if (retValue == false) {
            DialogsHelper.showError("Campo Percentuais de Desconto é obrigatório.");
            return false;
        }
        // Runs last, once the list is known to be non-empty. A row added with Adicionar but never
        // given a component through the finder fails here. retValue is true when the loop ends,
        // since any false returns at once.
        for (ConfigImpCteXMLCompFrete c : vo.getComponentesFrete()) {
            retValue = TextValidation.validateRequired(c.getComponenteFrete());
            if (retValue == false) {
                DialogsHelper.showError("Informe o componente de frete interno para todos os componentes.");
                return false;
            }
        }
        return retValue;
    }

    /**
     * Asks for a description. A cancelled dialog (null) or whitespace-only text adds nothing, but
     * accepted text keeps its spaces. Text longer than 100 characters is cut before upper-casing,
     * e.g. a 120-character entry keeps characters 0 to 99. The new row has no internal component
     * yet; select it and pick one in the finder.
     */
    private void addListCompFrete() {
        String st = DialogsHelper.showInputDialog("Informe a descrição do componente", null);
        if (st != null && st.trim().length() > 0) {
            if (st.length() > 100) {
                st = st.substring(0, 100);
            }
            ConfigImpCteXMLCompFrete c = new ConfigImpCteXMLCompFrete();
            c.setDescricaoComp(st.toUpperCase());
            DefaultListModel d = (DefaultListModel) listCompFrete.getModel();
            d.addElement(c);
        }
    }

    /**
     * Removes the selected row and expects a selection, since getSelectedIndex returns -1 when
     * none exists. Like the other list methods, it relies on the list model being a
     * DefaultListModel.
     */
    private void delListCompFrete() {
        DefaultListModel d = (DefaultListModel) listCompFrete.getModel();
        d.remove(listCompFrete.getSelectedIndex());
    }

    /**
     * Same pattern as addListCompFrete with a 10-character limit: "abc1d23xyz99" becomes
     * "ABC1D23XYZ".
     */
    private void addListPlacas() {
        String st = DialogsHelper.showInputDialog("Informe a placa", null);
        if (st != null && st.trim().length() > 0) {
            if (st.length() > 10) {
                st = st.substring(0, 10);
            }
            DefaultListModel d = (DefaultListModel) listPlacas.getModel();
            ConfigImpCteXMLPlaca c = new ConfigImpCteXMLPlaca();
            c.setPlaca(st.toUpperCase());
            d.addElement(c);
        }
    }

    public void objectChanged(Object change, Object source) {
    }

    private void delListPlacas() {
        DefaultListModel d = (DefaultListModel) listPlacas.getModel();
        d.remove(listPlacas.getSelectedIndex());
    }

    /**
     * Lets the user pick billing units through finderLista on the UnidadeFatCliente DAO and
     * appends each one not already listed. DefaultListModel.contains compares with equals, so
     * picking the same unit twice leaves one entry.
     */
    private void addTomador() {
        List<UnidadeFatCliente> st = (List<UnidadeFatCliente>) finderLista(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        for (UnidadeFatCliente u : st) {
            DefaultListModel d = (DefaultListModel) listTomadores.getModel();
            if (!d.contains(u)) {
                d.addElement(u);
            }
        }
    }

    /**
     * Expects a selected row, as in delListCompFrete.
     */
    private void delTomador() {
        DefaultListModel d = (DefaultListModel) listTomadores.getModel();
        d.remove(listTomadores.getSelectedIndex());
    }

    /**
     * Clears before refilling so rows of a previously shown record don't remain; the list passed
     * in must not be null, as the loop iterates it directly.
     */
    private void showPlacas(List<ConfigImpCteXMLPlaca> placas) {
        DefaultListModel d = (DefaultListModel) listPlacas.getModel();
        d.clear();
        for (Object o : placas) {
            d.addElement(o);
        }
    }

    private void showCompFrete(List compFrete) {
        DefaultListModel d = (DefaultListModel) listCompFrete.getModel();
        d.clear();
        for (Object o : compFrete) {
            d.addElement(o);
        }
    }

    private void showTomadores(List tomList) {
        DefaultListModel d = (DefaultListModel) listTomadores.getModel();
        d.clear();
        for (Object o : tomList) {
            d.addElement(o);
        }
    }

    /**
     * Returns the same objects the list model holds, after setting their parent to vo, so model
     * rows and entity share them. A later call reparents them to the newer entity.
     */
    private List<ConfigImpCteXMLPlaca> getPlacas(ConfiguracaoImpCteXML vo) {
        DefaultListModel d = (DefaultListModel) listPlacas.getModel();
        List to = new ArrayList<ConfigImpCteXMLPlaca>();
        for (int i = 0; i < d.getSize(); i++) {
            ConfigImpCteXMLPlaca c = (ConfigImpCteXMLPlaca) d.get(i);
            c.setConfImpCteXML(vo);
            to.add(c);
        }
        return to;
    }

    /**
     * Same as getPlacas: rows keep their aplicarTaxas flag and internal component set earlier by
     * setDados, and gain vo as parent.
     */
    private List<ConfigImpCteXMLCompFrete> getCompFrete(ConfiguracaoImpCteXML vo) {
        DefaultListModel d = (DefaultListModel) listCompFrete.getModel();
        List to = new ArrayList<ConfigImpCteXMLCompFrete>();
        for (int i = 0; i < d.getSize(); i++) {
            ConfigImpCteXMLCompFrete c = (ConfigImpCteXMLCompFrete) d.get(i);
            c.setConfImpCteXML(vo);
            to.add(c);
        }
        return to;
    }

    /**
     * Copies the references unchanged; UnidadeFatCliente entries get no link to vo, unlike the
     * rows of the other three lists.
     */
    private List getTomadores(ConfiguracaoImpCteXML vo) {
        DefaultListModel d = (DefaultListModel) listTomadores.getModel();
        List to = new ArrayList();
        for (int i = 0; i < d.getSize(); i++) {
            to.add(d.get(i));
        }
        return to;
    }

    /**
     * Creates a discount row from the value the dialog returns, offering 0.0 as the starting
     * value. Each press adds a new row, so duplicate percentages are allowed.
     */
    private void btnAdicionarAliquotasActionPerformed() {
        DefaultListModel d = (DefaultListModel) listAliquotas.getModel();
        ConfigImpCteXMLPercDesc c = new ConfigImpCteXMLPercDesc();
        c.setPercDesconto(DialogsHelper.showInputDouble("Informe o percentual de desconto", 0.0d, 6));
        d.addElement(c);
    }

    /**
     * Expects a selected row, as in delListCompFrete.
     */
    private void btnRemoverAliquotasActionPerformed() {
        DefaultListModel d = (DefaultListModel) listAliquotas.getModel();
        d.remove(listAliquotas.getSelectedIndex());
    }

    /**
     * Same pattern as getPlacas for discount rows; an empty list here makes isValidBeforeSave
     * fail.
     */
    private List<ConfigImpCteXMLPercDesc> getPercDesconto(ConfiguracaoImpCteXML vo) {
        DefaultListModel d = (DefaultListModel) listAliquotas.getModel();
        List to = new ArrayList<ConfigImpCteXMLPercDesc>();
        for (int i = 0; i < d.getSize(); i++) {
            ConfigImpCteXMLPercDesc c = (ConfigImpCteXMLPercDesc) d.get(i);
            c.setConfImpCteXML(vo);
            to.add(c);
        }
        return to;
    }

    private void showPercDesc(List<ConfigImpCteXMLPercDesc> percDesc) {
        DefaultListModel d = (DefaultListModel) listAliquotas.getModel();
        d.clear();
        for (Object o : percDesc) {
            d.addElement(o);
        }
    }

    /**
     * Turns the selected button into the stored code, the inverse of the mapping in
     * currentObjectToScreen. With no button selected it returns 4, the same code as Modo 1, which
     * newAction preselects.
     */
    private short getModoArredondamento() {
        if (rdbModoSempreBaixo.isSelected()) {
            return 1;
        } else if (rdbModoSempreAlto.isSelected()) {
            return 0;
        } else if (rdbModo1.isSelected()) {
            return 4;
        } else if (rdbModo2.isSelected()) {
            return 5;
        } else if (rdbModo3.isSelected()) {
            return 6;
        }
        return 4;
    }

    /**
     * A new record starts with Modo 1 chosen, so saving without touching the mode stores 4.
     */
    public void newAction() throws ExceptionService {
        rdbModo1.setSelected(true);
    }

    /**
     * Runs on every selection change, including when the selection becomes empty. With a row,
     * shows its internal component and aplicarTaxas flag; with none, clears both editors so they
     * don't show a stale row.
     */
    private void listCompFreteValueChanged() {
        configImpCteXMLCompFrete = (ConfigImpCteXMLCompFrete) listCompFrete.getSelectedValue();
        if (configImpCteXMLCompFrete != null) {
            pnlComponenteFrete.setCurrentObject(configImpCteXMLCompFrete.getComponenteFrete());
            pnlComponenteFrete.currentObjectToScreen();
            chcCalcularPercentuais.setSelectedFlag(configImpCteXMLCompFrete.getAplicarTaxas());
        } else {
            pnlComponenteFrete.clearScreen();
            chcCalcularPercentuais.clear();
        }
    }

    /**
     * Called through EntityChangedListener when the per-row finder reports an entity; copies it
     * into the selected row through setDados.
     */
    public void objectFindChanged(Object change, Object source) {
        setDados();
    }

    /**
     * Writes both editors into the selected row together, so a finder change also re-stores the
     * check box flag and the reverse. With no row selected nothing is written and the user is told
     * to select a component first.
     */
    private void setDados() {
        if (configImpCteXMLCompFrete != null) {
            configImpCteXMLCompFrete.setAplicarTaxas(chcCalcularPercentuais.isSelectedFlag());
            configImpCteXMLCompFrete.setComponenteFrete((ComponenteFrete) pnlComponenteFrete.getCurrentObject());
        } else {
            DialogsHelper.showInfo("Primeiro selecione um componente.");
        }
    }

    // Variables declaration//GEN-BEGIN:variables
    private ContatoButton btnAdicionar;
    /**
     * Adds one discount row per press; see the no-argument btnAdicionarAliquotasActionPerformed.
     */
    private ContatoButton btnAdicionarAliquotas;
    private ContatoButton btnAdicionarPlacas;
    private ContatoButton btnAdicionarTomador;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverAliquotas;
    private ContatoButton btnRemoverPlaca;
    private ContatoButton btnRemoverTomador;
    /**
     * Its flag is stored as arredondarCadaOperacao and also controls whether pnlArredondamento is
     * shown.
     */
    private ContatoCheckBox chcArredondarValores;
    /**
     * Edits aplicarTaxas of the selected component row, not a field of the configuration itself.
     */
    private ContatoCheckBox chcCalcularPercentuais;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel18;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Keeps the five mode buttons mutually exclusive.
     */
    private ContatoButtonGroup groupArredondamento;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    /**
     * Holds ConfigImpCteXMLPercDesc rows, read back by getPercDesconto.
     */
    private ContatoList listAliquotas;
    /**
     * Holds ConfigImpCteXMLCompFrete rows; its selection feeds configImpCteXMLCompFrete.
     */
    private ContatoList listCompFrete;
    /**
     * Holds ConfigImpCteXMLPlaca rows with upper-cased plates of at most 10 characters.
     */
    private ContatoList listPlacas;
    /**
     * Holds UnidadeFatCliente entries without duplicates when added through addTomador.
     */
    private ContatoList listTomadores;
    private ContatoPanel pnlArredondamento;
    /**
     * Per-row finder whose entity setDados copies into the selected component row.
     */
    private SearchEntityFrame pnlComponenteFrete;
    /**
     * Finder for the configuration's own main component, required by isValidBeforeSave.
     */
    private SearchEntityFrame pnlComponenteFretePrincipal;
    private ContatoRadioButton rdbModo1;
    private ContatoRadioButton rdbModo2;
    private ContatoRadioButton rdbModo3;
    private ContatoRadioButton rdbModoSempreAlto;
    private ContatoRadioButton rdbModoSempreBaixo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables
}
