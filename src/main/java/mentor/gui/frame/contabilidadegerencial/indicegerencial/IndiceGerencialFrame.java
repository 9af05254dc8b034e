/*
 * Edit screen for a management index whose table's object list is the working copy of its lines,
 * with row order defining each line's 1-based indice. The selection listener, the Informa valor
 * checkbox and the add, remove and move buttons route through linhaSelecionadaToScreen or
 * reordenarLinhas, which keep the formula panel and the numbering in step with the table.
 * linhaSelecionada is the state those handlers share. screenToCurrentObject renumbers, links every
 * line back to the index and refills the index's line list from the table; isValidBeforeSave then
 * checks that built object.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.LinhaColumnModel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.LinhaTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Management index (IndiceGerencial): a description and its ordered lines. Each line has a
 * description, bold or not, and either a formula over other lines and accounts or a value typed
 * when the index is calculated ("informa valor"). Lines are numbered by their position. The
 * formula of the selected line is written in the expression panel (LinhaIndiceGerencialExpFrame).
 */
public class IndiceGerencialFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoTable tblLinhas;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoButton btnParaCima;
    private ContatoButton btnParaBaixo;
    private LinhaIndiceGerencialExpFrame pnlLinhaIndiceGerencialExpFrame;
    private ContatoCheckBox chcInformaValor;
    /**
     * Row currently shown in the formula panel; it is null when no row is selected, and the
     * checkbox handler then does nothing.
     */
    private LinhasIndiceGerencial linhaSelecionada;

    public IndiceGerencialFrame() {
        initComponents();
        // Acting only once the selection stops adjusting means a drag-select refreshes the panel
        // once, not for every intermediate event.
        tblLinhas.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                linhaSelecionadaToScreen();
            }
        });
        btnAdicionar.addActionListener(e -> adicionarLinha());
        btnRemover.addActionListener(e -> {
            // Removing or moving rows shifts positions, so indices are renumbered right after each
            // table edit.
            tblLinhas.deleteSelectedRowsFromStandardTableModel();
            reordenarLinhas();
        });
        btnParaCima.addActionListener(e -> {
            tblLinhas.moveUpSelectedRow();
            reordenarLinhas();
        });
        btnParaBaixo.addActionListener(e -> {
            tblLinhas.moveDownSelectedRow();
            reordenarLinhas();
        });
        chcInformaValor.addActionListener(e -> {
            if (linhaSelecionada != null) {
                // The flag is stored as 1.0 or 0.0 and read back by comparing intValue to 1.
                linhaSelecionada.setInformaValor(chcInformaValor.isSelected() ? 1.0 : 0.0);
                if (chcInformaValor.isSelected()) {
                    // Checking the box discards the line's formula, so unchecking it later leaves
                    // the line with no expression.
                    linhaSelecionada.setExpressao(null);
                }
                // Passing null clears the formula panel while the line takes a typed value.
                pnlLinhaIndiceGerencialExpFrame.showLinha(chcInformaValor.isSelected() ? null : linhaSelecionada);
            }
        });
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtIdentificador.setReadOnly();
        txtDescricao = new ContatoTextField();
        // Limits the description to 250 characters.
        txtDescricao.setDocument(new FixedLengthDocument(250));
        tblLinhas = new ContatoTable();
        tblLinhas.setModel(new LinhaTableModel(new ArrayList(), this));
        tblLinhas.setColumnModel(new LinhaColumnModel());
        btnAdicionar = newButton("Adicionar");
        btnRemover = newButton("Remover");
        btnParaCima = newButton("Para cima");
        btnParaBaixo = newButton("Para baixo");
        pnlLinhaIndiceGerencialExpFrame = new LinhaIndiceGerencialExpFrame();
        chcInformaValor = new ContatoCheckBox();
        chcInformaValor.setText("Informa valor");

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 0, 100);
        addField("Descrição", txtDescricao, 1, 0, 350);

        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        pnlBotoes.add(btnAdicionar);
        pnlBotoes.add(btnRemover);
        pnlBotoes.add(btnParaCima);
        pnlBotoes.add(btnParaBaixo);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 4;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(pnlBotoes, c);

        JScrollPane scroll = new JScrollPane(tblLinhas);
        scroll.setPreferredSize(new Dimension(600, 350));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 4;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(3, 5, 0, 5);
        add(scroll, c);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(chcInformaValor, c);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 5;
        c.gridwidth = 4;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(pnlLinhaIndiceGerencialExpFrame, c);
    }

    private ContatoButton newButton(String text) {
        ContatoButton b = new ContatoButton();
        b.setText(text);
        return b;
    }

    /**
     * Puts the label at (x, y) and the field directly below at (x, y + 1) with a fixed width and
     * 18 px height, so callers must leave row y + 1 free.
     */
    private void addField(String label, JComponent field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    private void linhaSelecionadaToScreen() {
        linhaSelecionada = (LinhasIndiceGerencial) tblLinhas.getSelectedObject();
        // A missing row or a null flag both count as not informa valor.
        boolean informaValor = linhaSelecionada != null && linhaSelecionada.getInformaValor() != null && linhaSelecionada.getInformaValor().intValue() == 1;
        chcInformaValor.setSelected(informaValor);
        // The panel receives the full current line list each time, so the lines it offers follow
        // the table's present order.
        pnlLinhaIndiceGerencialExpFrame.setLinhasIndEco(tblLinhas.getObjects());
        pnlLinhaIndiceGerencialExpFrame.showLinha(informaValor ? null : linhaSelecionada);
    }

    /**
     * Appends a line after the last one; its description is typed in the table.
     */
    private void adicionarLinha() {
        // New lines start not bold, with no typed value and a placeholder description.
        LinhasIndiceGerencial linha = new LinhasIndiceGerencial();
        linha.setNegrito(0);
        linha.setInformaValor(0.0);
        linha.setDescricao("NOVA LINHA");
        List rows = new ArrayList();
        rows.add(linha);
        tblLinhas.addRows(rows, true);
        // Gives the new row the index of its position; with three existing rows it gets 4.0 if it
        // lands last.
        reordenarLinhas();
    }

    private void reordenarLinhas() {
        // Numbering starts at 1 and is stored as a double: rows A, B, C get 1.0, 2.0, 3.0, and
        // after moving C up, A, C, B get 1.0, 2.0, 3.0.
        int i = 1;
        for (Object o : tblLinhas.getObjects()) {
            ((LinhasIndiceGerencial) o).setIndice((double) i++);
        }
        // Repaints so cells reflect the renumbered values.
        tblLinhas.repaint();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            IndiceGerencial vo = (IndiceGerencial) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblLinhas.addRows(vo.getLinhas(), false);
            // Refreshes the checkbox and formula panel for whatever row is selected after loading.
            linhaSelecionadaToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded index so edits apply to the same object; a new one is created only
        // when none is loaded.
        IndiceGerencial vo = currentObject instanceof IndiceGerencial ? (IndiceGerencial) currentObject : new IndiceGerencial();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // Renumbers before copying, so stored indices match the table order even if no edit
        // triggered it.
        reordenarLinhas();
        List<LinhasIndiceGerencial> linhas = new ArrayList<>();
        for (Object o : tblLinhas.getObjects()) {
            LinhasIndiceGerencial l = (LinhasIndiceGerencial) o;
            // Each line gets its back-reference to the index it belongs to.
            l.setIndiceGerencial(vo);
            linhas.add(l);
        }
        // The index's own list instance is cleared and refilled rather than replaced; lines
        // removed from the table drop out here.
        vo.getLinhas().clear();
        vo.getLinhas().addAll(linhas);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOIndiceGerencial();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblLinhas.clear();
        // Forgets the selected row so the checkbox handler cannot act on a line from the previous
        // record.
        linhaSelecionada = null;
        // the panel numbers its line choices from the table's lines, as IndiceEconomicoFrame gives its own
        pnlLinhaIndiceGerencialExpFrame.setLinhasIndEco(tblLinhas.getObjects());
        pnlLinhaIndiceGerencialExpFrame.showLinha(null);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having run first; with no current object the save is
        // refused without a message.
        IndiceGerencial vo = (IndiceGerencial) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getLinhas().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos uma Linha!");
            tblLinhas.requestFocus();
            return false;
        }
        // The message uses the index assigned during screenToCurrentObject, e.g. "Informe a
        // Descrição da Linha 3!" for the third row.
        for (LinhasIndiceGerencial l : vo.getLinhas()) {
            if (!TextValidation.validateRequired(l.getDescricao())) {
                DialogsHelper.showError("Informe a Descrição da Linha " + l.getIndice().intValue() + "!");
                tblLinhas.requestFocus();
                return false;
            }
        }
        return true;
    }
}
