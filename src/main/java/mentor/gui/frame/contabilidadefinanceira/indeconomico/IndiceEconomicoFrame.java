/*
 * Provides a Swing panel for editing an IndiceEconomico record and its ordered list of
 * LinhasIndiceEconomico lines. currentObjectToScreen sorts the record's lines by indice and loads
 * them into the table. screenToCurrentObject builds a fresh record from the fields and the table
 * rows, and isValidBeforeSave then checks that record. Each table edit (add, remove, move up, move
 * down) ends in reorderIndex, so every line's indice matches its table position plus one.
 * Selecting a row hands that line and the whole list to the detail panel on the right of the split
 * pane, and the checkbox swaps the table between two column models.
 */
package mentor.gui.frame.contabilidadefinanceira.indeconomico;

import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.OptionalInt;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.indeconomico.model.LinhaColumnModel;
import mentor.gui.frame.contabilidadefinanceira.indeconomico.model.LinhaTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Record state lives in the inherited currentObject, and this class keeps two more fields beside
 * it; of the action interfaces it implements, only newAction is overridden here.
 */
public final class IndiceEconomicoFrame extends BasePanel implements New, Edit, Confirm, Delete, Cancel {

    private final static TLogger logger = TLogger.get(IndiceEconomicoFrame.class);

    /**
     * Kept between loading and saving because no field on screen shows it; screenToCurrentObject
     * creates a new record, so without this field the loaded update timestamp would be lost.
     */
    private Timestamp dataAtualizacao;
    /**
     * Line selected in tblLinhas, written by the selection listener and read by showLinha; null
     * means no selection, and showLinha then leaves the detail panel as it is.
     */
    private LinhasIndiceEconomico linhaIndiceEconomico;

    private ContatoButton btnAdicionarLinha;
    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private ContatoButton btnRemoverLinha;
    private ContatoCheckBox chcExibirDadosECD;
    private ContatoPanel contatoPanel1;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoPanel jPanel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblLinhas;
    /**
     * Detail panel in the right half of the split pane; it receives both the selected line and the
     * full list of lines.
     */
    private LinhaIndiceEconomicoExpFrame pnlLinhaIndiceEconomicoExpFrame;
    private ContatoTable tblLinhas;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * initTblLinhas must run after initComponents, because initComponents creates tblLinhas with
     * an empty placeholder DefaultTableModel that initTblLinhas replaces.
     */
    public IndiceEconomicoFrame() {
        initComponents();
        initTblLinhas();
    }

    /**
     * Returns the object list of the table model; screenToCurrentObject stores this list on the
     * record it builds.
     */
    private List getLinhas() {
        StandardTableModel m = (StandardTableModel) getTblLinhas().getModel();
        return m.getObjects();
    }

    /**
     * Moves the row, then renumbers: with A(1), B(2), C(3) and A selected, the rows become B, A, C
     * and are renumbered 1, 2, 3, so A ends with indice 2.
     */
    private void paraBaixo() {
        tblLinhas.moveDownSelectedRow();
        reorderIndex();
    }

    private void paraCima() {
        tblLinhas.moveUpSelectedRow();
        reorderIndex();
    }

    /**
     * The model is cleared first, so loading a record replaces the rows instead of adding to the
     * ones already shown.
     */
    private void setLinhas(List linhas) {
        StandardTableModel m = (StandardTableModel) getTblLinhas().getModel();
        m.clear();
        m.addRows(linhas);
    }

    @Override
    public void initializeObject(Object o) {

    }

    /**
     * Builds the form: identifier, date and company on grid row 1, description and checkbox on row
     * 3, the button panel on row 6, and the split pane on row 7, which is the only part given
     * weight to take extra space.
     */
    @SuppressWarnings({"deprecation", "unchecked"})
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        lblLinhas = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel1 = new ContatoPanel();
        btnParaBaixo = new ContatoButton();
        btnParaCima = new ContatoButton();
        btnRemoverLinha = new ContatoButton();
        btnAdicionarLinha = new ContatoButton();
        txtIdentificador = new IdentificadorTextField();
        contatoSplitPane1 = new ContatoSplitPane();
        jScrollPane1 = new JScrollPane();
        tblLinhas = new ContatoTable();
        jPanel2 = new ContatoPanel();
        pnlLinhaIndiceEconomicoExpFrame = new LinhaIndiceEconomicoExpFrame();
        chcExibirDadosECD = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 8, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        lblLinhas.setText("Linhas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblLinhas, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do Índice Econômico");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 19, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        btnParaBaixo.setIcon(new ImageIcon(getClass().getResource("/images/para baixo.png")));
        btnParaBaixo.setText("Para baixo");
        btnParaBaixo.setToolTipText("Clique para mover a Linha selecionada para Baixo");
        btnParaBaixo.setMinimumSize(new Dimension(120, 20));
        btnParaBaixo.setPreferredSize(new Dimension(120, 20));
        btnParaBaixo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnParaBaixoActionPerformed(evt);
            }
        });
        // Buttons in contatoPanel1 sit on grid row 20 at columns 0, 2, 4 and 6, each two columns
        // wide, giving the order Adicionar, Remover, Para cima, Para baixo from left to right.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnParaBaixo, gridBagConstraints);

        btnParaCima.setIcon(new ImageIcon(getClass().getResource("/images/paracima.png")));
        btnParaCima.setText("Para cima");
        btnParaCima.setToolTipText("Clique para mover a Linha selecionada para Cima");
        btnParaCima.setMinimumSize(new Dimension(120, 20));
        btnParaCima.setPreferredSize(new Dimension(120, 20));
        btnParaCima.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnParaCimaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnParaCima, gridBagConstraints);

        btnRemoverLinha.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverLinha.setText("Remover");
        btnRemoverLinha.setToolTipText("Clique para remover um Linha");
        btnRemoverLinha.setMinimumSize(new Dimension(120, 20));
        btnRemoverLinha.setPreferredSize(new Dimension(120, 20));
        btnRemoverLinha.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverLinhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnRemoverLinha, gridBagConstraints);

        btnAdicionarLinha.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionarLinha.setText("Adicionar");
        btnAdicionarLinha.setToolTipText("Clique para adicionar uma nova Linha");
        btnAdicionarLinha.setMinimumSize(new Dimension(120, 20));
        btnAdicionarLinha.setPreferredSize(new Dimension(120, 20));
        btnAdicionarLinha.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarLinhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(btnAdicionarLinha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 402));
        jScrollPane1.setPreferredSize(new Dimension(500, 402));

        // Empty placeholder model; initTblLinhas installs the real model and column model after
        // this method returns.
        tblLinhas.setModel(new DefaultTableModel(new Object[0][], new String[0]));
        jScrollPane1.setViewportView(tblLinhas);

        // Table on the left, and on the right the bordered jPanel2 holding the detail panel.
        contatoSplitPane1.setLeftComponent(jScrollPane1);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setMinimumSize(new Dimension(452, 402));
        jPanel2.setPreferredSize(new Dimension(452, 402));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        jPanel2.add(pnlLinhaIndiceEconomicoExpFrame, gridBagConstraints);

        contatoSplitPane1.setRightComponent(jPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 37;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoSplitPane1, gridBagConstraints);

        chcExibirDadosECD.setText("Exibir dados para geração de DRE no Sped ECD");
        chcExibirDadosECD.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcExibirDadosECDActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(chcExibirDadosECD, gridBagConstraints);
    }

    /**
     * Removal only runs while the description field is enabled, whereas adding checks
     * isAllowAction and the move buttons check neither.
     */
    private void btnRemoverLinhaActionPerformed(ActionEvent evt) {
        if (txtDescricao.isEnabled()) {
            removeLinha();
        }
    }

    private void btnAdicionarLinhaActionPerformed(ActionEvent evt) {
        if (isAllowAction()) {
            addLinha();
        }
    }

    private void btnParaCimaActionPerformed(ActionEvent evt) {
        paraCima();
    }

    private void btnParaBaixoActionPerformed(ActionEvent evt) {
        paraBaixo();
    }

    private void chcExibirDadosECDActionPerformed(ActionEvent evt) {
        exibirDadosECD();
    }

    public void removeLinha() {
        tblLinhas.deleteSelectedRowsFromStandardTableModel();
        reorderIndex();
    }

    /**
     * Asks for the position of the new line; an empty answer or a cancelled dialog appends after
     * the current highest indice. A non-numeric answer shows an error and adds nothing. A position
     * past the end, or zero or negative, is accepted as typed and then normalised by reorderIndex
     * to the list order.
     */
    public void addLinha() {
        String line = DialogsHelper.showInputDialog("Posicao Linha - Deixe vazio, para ultima linha", "");
        // Default position is one past the highest indice; on an empty table getMaxLinha gives 0,
        // so the first line gets 1.
        Integer nrLinha = getMaxLinha() + 1;
        if (line != null && line.length() > 0) {
            try {
                nrLinha = Integer.valueOf(line);
            } catch (NumberFormatException e) {
                ContatoDialogsHelper.showError("Informe um numero valido para a Linha!");
                return;
            }
        }
        // Works on the table's current objects, inserts the new line among them, hands the list
        // back to the table, and renumbers positions from 1.
        List<LinhasIndiceEconomico> aux = tblLinhas.getObjects();
        LinhasIndiceEconomico toAdd = getNewRow(nrLinha);
        // Example with lines at 1, 2, 3 and the answer 2: the old 2 and 3 become 3 and 4, the new
        // line takes 2, and sorting places it second.
        addToLines(aux, toAdd);
        tblLinhas.addRows(aux, false);
        reorderIndex();
    }

    private void addToLines(List<LinhasIndiceEconomico> aux, LinhasIndiceEconomico toAdd) {
        aux.forEach((i) -> {
            if (i.getIndice() >= toAdd.getIndice()) {
                i.setIndice(i.getIndice() + 1);
            }
        });
        aux.add(toAdd);

        Collections.sort(aux, (LinhasIndiceEconomico item1, LinhasIndiceEconomico item2) -> item1.getIndice().compareTo(item2.getIndice()));
    }

    /**
     * Highest indice among the table rows, or 0 when the table is empty; since reorderIndex keeps
     * indices at 1..n, this is normally the row count.
     */
    private Integer getMaxLinha() {
        List<LinhasIndiceEconomico> aux = tblLinhas.getObjects();
        OptionalInt tmp = aux.stream().mapToInt((i) -> i.getIndice()).max();
        return tmp.isPresent() ? tmp.getAsInt() : 0;
    }

    /**
     * With no current object the screen is left unchanged. The record's own line list is sorted in
     * place before loading, so the table shows lines in stored indice order.
     */
    @Override
    public void currentObjectToScreen() {
        IndiceEconomico vo = (IndiceEconomico) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            orderLinhas(vo.getLinhas());
            setLinhas(vo.getLinhas());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Builds a new IndiceEconomico from the screen and does not modify the one that was loaded.
     * reorderIndex runs before the lines are read so their indices are 1..n in table order. Each
     * line is then pointed back at the new record, and the kept dataAtualizacao is copied over.
     */
    @Override
    public void screenToCurrentObject() {
        IndiceEconomico vo = new IndiceEconomico();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        reorderIndex();
        vo.setLinhas(getLinhas());
        vo.getLinhas().forEach((i) -> {
            i.setIndiceEconomico(vo);
        });
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOIndiceEconomico();
    }

    /**
     * Checks run in a fixed order: null record, the record description, at least one line, then
     * each line's description. The first failure shows a message, moves focus and returns false.
     * Reaching the final return means every check passed, so retValue is true there.
     */
    @Override
    public boolean isValidBeforeSave() {
        IndiceEconomico vo = (IndiceEconomico) currentObject;
        if (vo == null) {
            return false;
        }
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        if (vo.getLinhas().isEmpty()) {
            ContatoDialogsHelper.showError("Informe pelo menos uma Linha!");
            tblLinhas.requestFocus();
            return false;
        }

        for (Object x : vo.getLinhas()) {
            LinhasIndiceEconomico rap = (LinhasIndiceEconomico) x;
            retValue = TextValidation.validateRequired(rap.getDescricao());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe a Descricao da Linha!");
                tblLinhas.requestFocus();
                return false;
            }
        }
        return retValue;
    }

    /**
     * Only indice comes from the caller, and sinal, informaValor and negrito start at 0. The
     * description is not set, so isValidBeforeSave rejects the record until each new line has one.
     */
    private LinhasIndiceEconomico getNewRow(Integer nrLinha) {
        LinhasIndiceEconomico vo = new LinhasIndiceEconomico();
        vo.setIndice(nrLinha);
        vo.setSinal(0);
        vo.setInformaValor(0);
        vo.setNegrito(0);
        return vo;
    }

    /**
     * After the inherited clearing, resets the state no screen field holds. The detail panel gets
     * an empty list and a null line, so it no longer shows the previous record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.dataAtualizacao = null;
        this.linhaIndiceEconomico = null;
        this.pnlLinhaIndiceEconomicoExpFrame.setLinhasIndEco(new ArrayList<LinhasIndiceEconomico>());
        this.pnlLinhaIndiceEconomicoExpFrame.setLinhaIndiceEconomico(null);
        this.pnlLinhaIndiceEconomicoExpFrame.showLinha(null);
    }

    /**
     * LinhaTableModel receives this panel, and the column model starts at variant 0 to match the
     * unchecked checkbox.
     */
    protected void initTblLinhas() {
        getTblLinhas().putClientProperty("ACCESS", 1);
        getTblLinhas().setModel(new LinhaTableModel(new ArrayList<LinhasIndiceEconomico>(), this));
        getTblLinhas().setColumnModel(new LinhaColumnModel((short) 0));

        // Every selection change stores the selected line and pushes it to the detail panel.
        getTblLinhas().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                linhaIndiceEconomico = (LinhasIndiceEconomico) tblLinhas.getSelectedObject();
                showLinha();
            }

        });
        // With no sorter, view order equals model list order, which the move buttons and
        // reorderIndex depend on when they number lines by list position.
        tblLinhas.setRowSorter(null);
    }

    /**
     * Passes the whole list along with the selected line; when nothing is selected, the detail
     * panel keeps what it last showed.
     */
    private void showLinha() {
        if (linhaIndiceEconomico == null) {
            return;
        }
        pnlLinhaIndiceEconomicoExpFrame.setLinhasIndEco(tblLinhas.getObjects());
        pnlLinhaIndiceEconomicoExpFrame.showLinha(linhaIndiceEconomico);
    }

    /**
     * Other methods reach the table through this getter; setTblLinhas only reassigns the field and
     * does not place the new table in the scroll pane or install its model and listener.
     */
    public ContatoTable getTblLinhas() {
        return tblLinhas;
    }

    /**
     * Focus starts on the description, the first field a user is expected to type in.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    public void setTblLinhas(ContatoTable tblLinhas) {
        this.tblLinhas = tblLinhas;
    }

    /**
     * Numbers lines by list position starting at 1: three lines holding 2, 5 and 9 become 1, 2 and
     * 3. repaint makes the table show the new values.
     */
    private void reorderIndex() {
        List linhas = tblLinhas.getObjects();
        for (int i = 0; i < linhas.size(); i++) {
            LinhasIndiceEconomico l = (LinhasIndiceEconomico) linhas.get(i);
            l.setIndice(i + 1);//Atualiza Indice
        }
        tblLinhas.repaint();
    }

    /**
     * Sorts the given list in place by ascending indice; Collections.sort is stable, so lines with
     * equal indices keep their stored order.
     */
    private void orderLinhas(List<LinhasIndiceEconomico> linhas) {
        Collections.sort(linhas, new Comparator<LinhasIndiceEconomico>() {
            @Override
            public int compare(LinhasIndiceEconomico o1, LinhasIndiceEconomico o2) {
                return o1.getIndice().compareTo(o2.getIndice());
            }
        });
    }

    // 1 shows the columns used for the Sped ECD DRE, 0 hides them
    private void exibirDadosECD() {
        // Each toggle installs a new LinhaColumnModel instead of hiding or showing columns on the
        // current one.
        if (chcExibirDadosECD.isSelected()) {
            getTblLinhas().setColumnModel(new LinhaColumnModel((short) 1));
        } else {
            getTblLinhas().setColumnModel(new LinhaColumnModel((short) 0));
        }
    }

    /**
     * After the inherited reset, clears the checkbox and reapplies the column model, so a new
     * record starts with the same columns as after construction.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        chcExibirDadosECD.setSelected(false);
        exibirDadosECD();
    }
}
