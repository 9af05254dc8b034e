/*
 * Edits one ConfiguracoesEventosHomolognet record: a standard header for identifier, company and
 * registration date, and a table of DeParaEventosHomolognet rows, each tied to one
 * TipoCalculoEvento. Adicionar opens a finder over calculation types and appends a new row for
 * each chosen type not already in the table; Remover deletes the selected rows.
 * currentObjectToScreen and screenToCurrentObject move data between the inherited currentObject
 * and the widgets, while getDAO supplies the DAO the base panel uses for this record type.
 */
package mentor.gui.frame.rh.recisao.homolognet;

import com.touchcomp.basementor.model.vo.ConfiguracoesEventosHomolognet;
import com.touchcomp.basementor.model.vo.DeParaEventosHomolognet;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.recisao.homolognet.model.EventosHomolognetColumnModel;
import mentor.gui.frame.rh.recisao.homolognet.model.EventosHomolognetTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ConfiguracoesEventosHomolognetFrame extends BasePanel {

    /**
     * Holds the update timestamp between loading and saving, since no widget shows it;
     * screenToCurrentObject copies it back unchanged.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblEventos;

    /**
     * initComponents must run first: initTable replaces the placeholder model on tblEventos, which
     * exists only after initComponents has created it.
     */
    public ConfiguracoesEventosHomolognetFrame() {
        initComponents();
        initTable();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblEventos = new ContatoTable();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();

        setLayout(new GridBagLayout());

        // Placeholder 4x4 model; initTable replaces both the model and the column model right
        // after construction.
        tblEventos.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        jScrollPane1.setViewportView(tblEventos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // weighty gives this row the extra height, but fill is only HORIZONTAL, so the scroll pane
        // keeps its preferred height and stays anchored top-left.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(110, 20));
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(110, 20));
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(10, 0, 5, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        buscarEvento();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        removerEvento();
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen as it is. The identifier is copied only when
        // positive, so a record without a saved id leaves the header's identifier field alone.
        if (currentObject != null) {
            ConfiguracoesEventosHomolognet vo = (ConfiguracoesEventosHomolognet) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0L) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            tblEventos.addRows(vo.getEventosHomolognet(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object on every call instead of updating the loaded one, so only what is on
        // screen plus dataAtualizacao ends up in currentObject; the identifier is set only when
        // the header holds a positive one.
        ConfiguracoesEventosHomolognet vo = new ConfiguracoesEventosHomolognet();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0L) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setEventosHomolognet(tblEventos.getObjects());
        // Each row gets a back-reference to this new object, replacing any link to an earlier
        // instance.
        for (DeParaEventosHomolognet eventos : vo.getEventosHomolognet()) {
            eventos.setConfiguracoesEventosHomolognet(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConfiguracoesEventosHomolognet();
    }

    @Override
    public void getFirstFocus() {
        btnAdicionar.requestFocus();
    }

    /**
     * Every type picked in the finder is checked against the rows already in the table. Example:
     * with type A in the table and A and B picked, only a row for B is appended and the info
     * message appears once; with several duplicates it still appears once. When every pick is a
     * duplicate, an empty list is passed to addRows.
     */
    private void buscarEvento() {
        boolean msg = false;
        List deParas = new ArrayList();
        List eventos = FinderFrame.find(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        for (Object obj : eventos) {
            TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) obj;
            if (!existeEventoTabela(tipoCalculo)) {
                DeParaEventosHomolognet dePara = createDeParaHomolognet(tipoCalculo);
                deParas.add(dePara);
                continue;
            }
            msg = true;
        }
        if (msg) {
            DialogsHelper.showInfo("Alguns eventos já constam na Tabela.");
        }
        tblEventos.addRows(deParas, true);
    }

    /**
     * Linear scan comparing each row's TipoCalculoEvento with equals, so what counts as a
     * duplicate depends on that class's equals.
     */
    private boolean existeEventoTabela(TipoCalculoEvento tipoCalculo) {
        for (Object obj : tblEventos.getObjects()) {
            DeParaEventosHomolognet dePara = (DeParaEventosHomolognet) obj;
            if (dePara.getTipoCalculoEvento().equals(tipoCalculo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * New rows carry only the calculation type; no other field is set here.
     */
    private DeParaEventosHomolognet createDeParaHomolognet(TipoCalculoEvento tipoCalculo) {
        DeParaEventosHomolognet dePara = new DeParaEventosHomolognet();
        dePara.setTipoCalculoEvento(tipoCalculo);
        return dePara;
    }

    /**
     * The cast on the last line requires the model set here to implement
     * ContatoButtonColumnListener, since it receives the clicks of the Pesquisar buttons placed in
     * column 5.
     */
    private void initTable() {
        tblEventos.setModel(new EventosHomolognetTableModel(new ArrayList()));
        tblEventos.setColumnModel(new EventosHomolognetColumnModel());
        tblEventos.setAutoKeyEventListener(true);
        tblEventos.setReadWrite();
        ContatoButtonColumn bt = new ContatoButtonColumn(tblEventos, 5, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblEventos.getModel());
    }

    /**
     * Acts on the table's selection only; removed rows drop out of the record on the next
     * screenToCurrentObject, which rebuilds the list from the table.
     */
    private void removerEvento() {
        tblEventos.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public boolean isValidBeforeSave() {
        ConfiguracoesEventosHomolognet vo = (ConfiguracoesEventosHomolognet) currentObject;
        boolean retValue = true;
        return true;
    }
}
