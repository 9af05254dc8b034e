/*
 * Edits a SaidaNotas record: the carrier plus the own invoices leaving together, each held as a
 * SaidaNotasSaida row in the table. The search button picks invoices and passes them to
 * saidaNotas. saidaNotas skips those already listed, rejects those the DAO reports as already in a
 * departure, adds the rest, and takes the carrier from the first added note with transport data
 * when none is set. Through BasePanel, currentObjectToScreen loads a saved record into the fields
 * and screenToCurrentObject builds a fresh SaidaNotas from them. isValidBeforeSave then checks the
 * object screenToCurrentObject left in currentObject.
 */
package mentor.gui.frame.vendas.saidanotas;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.SaidaNotas;
import com.touchcomp.basementor.model.vo.SaidaNotasSaida;
import com.touchcomp.basementor.model.vo.Transportador;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.saidanotas.model.SaidaNotasSaidaColumnModel;
import mentor.gui.frame.vendas.saidanotas.model.SaidaNotasSaidaTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Goods leaving: the own notes that go out together with one carrier. A note can belong to one
 * departure only. Its Imprimir offers the individual report of the departure shown
 * (RelatorioIndividualSaidaNotasFrame).
 */
public class SaidaNotasFrame extends BasePanel implements ActionListener {

    private ContatoButton btnPesquisarNotas;
    private ContatoButton btnRemoverNotas;
    private ContatoLabel lblDataCadastro;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlTransportador;
    private JScrollPane scrollNotas;
    private ContatoTable tblNotas;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public SaidaNotasFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // The carrier search panel looks transporters up through their DAO.
        pnlTransportador.setBaseDAO(DAOFactory.getInstance().getDAOTransportador());
        tblNotas.setModel(new SaidaNotasSaidaTableModel(null));
        tblNotas.setColumnModel(new SaidaNotasSaidaColumnModel());
        tblNotas.setReadWrite();
        // The id and the company are only displayed: the id comes from the loaded record and the
        // company from the logged-in one.
        txtIdentificador.setReadOnly();
        txtEmpresa.setReadOnly();
        btnPesquisarNotas.addActionListener(this);
        btnRemoverNotas.addActionListener(this);
    }

    /**
     * Adds to the departure the notes not in another departure yet; the others are listed in
     * mensagem, which is shown when exibirMensagem is set. The carrier of the first note is taken
     * when none is informed.
     */
    public void saidaNotas(List notas, StringBuilder mensagem, boolean exibirMensagem) {
        // Collects the notes already listed so the same note is not added twice to one departure.
        // contains relies on NotaFiscalPropria equality.
        List atuais = tblNotas.getObjects();
        List<NotaFiscalPropria> naTabela = new ArrayList<NotaFiscalPropria>();
        for (Object o : atuais) {
            naTabela.add(((SaidaNotasSaida) o).getNotaFiscalPropria());
        }
        for (Object o : notas) {
            NotaFiscalPropria nota = (NotaFiscalPropria) o;
            if (naTabela.contains(nota)) {
                continue;
            }
            // A false answer from verificarSaidaNota leaves the note out and records it in
            // mensagem.
            if (!DAOFactory.getInstance().getSaidaNotasDAO().verificarSaidaNota(nota)) {
                mensagem.append("A nota ").append(nota.getNumeroNota()).append(" já possui uma saída.\n");
                continue;
            }
            SaidaNotasSaida saida = new SaidaNotasSaida();
            saida.setNotaFiscalPropria(nota);
            tblNotas.addRow(saida);
            // Recording the note here also drops repeats within the incoming list itself, so the
            // same note picked twice is added once.
            naTabela.add(nota);
            // Only the first added note with transport data sets the carrier. After that
            // getCurrentObject is no longer null, so later notes, or a carrier already chosen, are
            // left as they are.
            if (pnlTransportador.getCurrentObject() == null && nota.getDadosTransNfPropria() != null) {
                pnlTransportador.setAndShowCurrentObject(nota.getDadosTransNfPropria().getTransportador());
            }
        }
        // The caller may pass a builder that already holds text, which is shown too. With
        // exibirMensagem false, the text is left for the caller to use.
        if (exibirMensagem && mensagem.length() > 0) {
            DialogsHelper.showBigInfo(mensagem.toString());
        }
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing is shown for a null record.
        if (currentObject != null) {
            SaidaNotas vo = (SaidaNotas) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().toString() : null);
            pnlTransportador.setAndShowCurrentObject(vo.getTransportador());
            tblNotas.addRows(vo.getSaidaNotasSaida(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh SaidaNotas from the screen alone. The company set is the logged-in one,
        // not the text shown in txtEmpresa.
        SaidaNotas vo = new SaidaNotas();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        // Copies the table's list so that later table edits do not change the list held by the
        // object.
        vo.setSaidaNotasSaida(new ArrayList<SaidaNotasSaida>(tblNotas.getObjects()));
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the report window with the individual departure report added as a panel.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualSaidaNotasFrame());
        relatorio.setVisible(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getSaidaNotasDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlTransportador.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new departure starts dated today and shows the logged-in company.
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    @Override
    public boolean isValidBeforeSave() {
        SaidaNotas vo = (SaidaNotas) currentObject;
        // With no object there is nothing to save, and no message is shown in that case.
        if (vo == null) {
            return false;
        }
        if (vo.getDataCadastro() == null) {
            DialogsHelper.showError("Campo data de cadastro é obrigatório.");
            txtDataCadastro.requestFocus();
            return false;
        }
        // A departure needs at least one note, so null and empty lists are both rejected.
        if (vo.getSaidaNotasSaida() == null || vo.getSaidaNotasSaida().isEmpty()) {
            DialogsHelper.showError("Informe as notas da saída.");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarNotas)) {
            // The inherited finderLista lets the user pick invoices. A null or empty result does
            // nothing.
            List notas = finderLista(DAOFactory.getInstance().getDAONotaFiscalPropria());
            if (notas != null && !notas.isEmpty()) {
                // A fresh builder together with true makes saidaNotas show any rejected notes at
                // once.
                saidaNotas(notas, new StringBuilder(), true);
            }
        } else if (e.getSource().equals(btnRemoverNotas)) {
            tblNotas.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * Lays out the id, date and company on the first rows, the carrier panel across four columns,
     * then the two buttons, and last the note table stretching to fill the rest.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataCadastro = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlTransportador = new SearchEntityFrame();
        btnPesquisarNotas = new ContatoButton();
        btnRemoverNotas = new ContatoButton();
        scrollNotas = new JScrollPane();
        tblNotas = new ContatoTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataCadastro.setText("Data Cadastro");
        add(lblDataCadastro, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataCadastro, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        txtEmpresa.setMinimumSize(new Dimension(300, 18));
        txtEmpresa.setPreferredSize(new Dimension(300, 18));
        add(txtEmpresa, constraints(2, 1, 2, new Insets(0, 5, 0, 0)));

        pnlTransportador.setBorder(BorderFactory.createTitledBorder("Transportador"));
        add(pnlTransportador, constraints(0, 2, 4, new Insets(3, 5, 0, 0)));

        btnPesquisarNotas.setText("Pesquisar Notas");
        add(btnPesquisarNotas, constraints(0, 3, 1, new Insets(5, 5, 0, 0)));
        btnRemoverNotas.setText("Remover Notas");
        add(btnRemoverNotas, constraints(1, 3, 1, new Insets(5, 5, 0, 0)));

        scrollNotas.setMinimumSize(new Dimension(500, 250));
        scrollNotas.setPreferredSize(new Dimension(500, 250));
        scrollNotas.setViewportView(tblNotas);
        GridBagConstraints c = constraints(0, 4, 4, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scrollNotas, c);
    }

    /**
     * Shared constraints for the header components: the given cell and width, anchored top-left,
     * with no stretching. Callers add fill and weights where they need them.
     */
    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
