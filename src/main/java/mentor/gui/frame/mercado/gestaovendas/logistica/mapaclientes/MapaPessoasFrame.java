/*
 * Lists people in an editable table and opens the system browser on a map search for one person's
 * address. Each row is a HashMap holding the Pessoa under "pessoa" and its position as text under
 * "indiceStr". The first row placed by each showUnidadesFatMapa call also carries Boolean.TRUE
 * under "centralizar". Rows arrive from customer units through showUnidadesFatMapa or from the
 * people finder through the add button, and the remove button drops the selected rows. The map
 * button picks a person, joins the address parts into one comma-separated text and hands the
 * encoded search address to Desktop.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model.PessoaMapaColumnModel;
import mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model.PessoaMapaTableModel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Map of people (customers): the people to place, numbered in the order given (a route gives its
 * customer units in route order), one of them marked to centre the map on. The map opens in the
 * system browser on the address of the centred person, or of the selected one.
 */
public class MapaPessoasFrame extends BasePanel implements ActionListener {

    /**
     * Search address prefix; abrirMapa appends to it the address text built by endereco,
     * URL-encoded as UTF-8.
     */
    private static final String URL_MAPA = "https://www.openstreetmap.org/search?query=";

    private ContatoButton btnAbrirMapa;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoTable tblPessoas;

    public MapaPessoasFrame() {
        initComponents();
        // The table starts with an empty list; every row added later is a HashMap built by linha.
        tblPessoas.setModel(new PessoaMapaTableModel(new ArrayList()));
        tblPessoas.setColumnModel(new PessoaMapaColumnModel());
        tblPessoas.setReadWrite();
    }

    private void initComponents() {
        tblPessoas = new ContatoTable();
        btnAdicionar = button("Adicionar Pessoas");
        btnRemover = button("Remover");
        btnAbrirMapa = button("Abrir no Mapa");

        setLayout(new GridBagLayout());
        ContatoPanel botoes = new ContatoPanel();
        botoes.setLayout(new FlowLayout(FlowLayout.LEFT));
        botoes.add(btnAdicionar);
        botoes.add(btnRemover);
        botoes.add(btnAbrirMapa);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 5);
        add(botoes, c);

        JScrollPane scroll = new JScrollPane(tblPessoas);
        scroll.setPreferredSize(new Dimension(800, 400));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(scroll, c);
    }

    /**
     * Every button reports to actionPerformed on this panel, which tells them apart by the event
     * source.
     */
    private ContatoButton button(String text) {
        ContatoButton b = new ContatoButton();
        b.setText(text);
        b.addActionListener(this);
        return b;
    }

    /**
     * Places the people of the customer units, numbered in the order of the list; the first one is
     * centred.
     */
    public void showUnidadesFatMapa(List unidades) {
        // Elements that are not a UnidadeFatCliente, or that have no person, are skipped without
        // taking a number, so the numbering has no gaps: for units A, B without a person, and C, A
        // gets "1" and C gets "2".
        List<HashMap> linhas = new ArrayList<>();
        for (Object o : unidades) {
            if (o instanceof UnidadeFatCliente && ((UnidadeFatCliente) o).getPessoa() != null) {
                linhas.add(linha(((UnidadeFatCliente) o).getPessoa(), linhas.size() + 1));
            }
        }
        // Only the first placed row is marked; abrirMapa falls back to it when no row is selected.
        if (!linhas.isEmpty()) {
            linhas.get(0).put("centralizar", Boolean.TRUE);
        }
        tblPessoas.addRows(linhas, false);
    }

    /**
     * The index is stored as a String next to the Pessoa; abrirMapa later reads the person back
     * through the "pessoa" key.
     */
    private HashMap linha(Pessoa pessoa, int indice) {
        HashMap h = new HashMap();
        h.put("pessoa", pessoa);
        h.put("indiceStr", String.valueOf(indice));
        return h;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionar)) {
            adicionarPessoas();
        } else if (e.getSource().equals(btnRemover)) {
            tblPessoas.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnAbrirMapa)) {
            abrirMapa();
        }
    }

    private void adicionarPessoas() {
        List pessoas = FinderFrame.find(DAOFactory.getInstance().getDAOPessoa());
        // On a null result from the finder nothing is added.
        if (pessoas == null) {
            return;
        }
        List<HashMap> novas = new ArrayList<>();
        // Numbering continues after the rows already present: with 3 rows in the table, two people
        // found get "4" and "5".
        int indice = tblPessoas.getObjects().size();
        for (Object o : pessoas) {
            novas.add(linha((Pessoa) o, ++indice));
        }
        tblPessoas.addRows(novas, true);
    }

    private void abrirMapa() {
        Pessoa pessoa = null;
        // Scans every row for the centre mark; if several rows carry it, the last one wins.
        for (Object o : tblPessoas.getObjects()) {
            if (Boolean.TRUE.equals(((HashMap) o).get("centralizar"))) {
                pessoa = (Pessoa) ((HashMap) o).get("pessoa");
            }
        }
        // A selected row takes priority over the centred one.
        if (tblPessoas.getSelectedObject() != null) {
            pessoa = (Pessoa) ((HashMap) tblPessoas.getSelectedObject()).get("pessoa");
        }
        // A person without an Endereco gets the same message as having no person at all.
        if (pessoa == null || pessoa.getEndereco() == null) {
            DialogsHelper.showError("Selecione uma pessoa com endereço.");
            return;
        }
        // Any failure, from building the URI to the browser call, is logged and shown to the user
        // instead of being thrown on.
        try {
            Desktop.getDesktop().browse(new URI(URL_MAPA + URLEncoder.encode(endereco(pessoa.getEndereco()), "UTF-8")));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível abrir o mapa: " + ex.getMessage());
        }
    }

    /**
     * Joins logradouro, numero, bairro, city description and state sigla in that order; the state
     * is read only when the city is present. For example, "Rua A", " 10 ", a blank bairro and no
     * city give "Rua A, 10".
     */
    private static String endereco(Endereco e) {
        StringBuilder s = new StringBuilder();
        append(s, e.getLogradouro());
        append(s, e.getNumero());
        append(s, e.getBairro());
        if (e.getCidade() != null) {
            append(s, e.getCidade().getDescricao());
            if (e.getCidade().getUf() != null) {
                append(s, e.getCidade().getUf().getSigla());
            }
        }
        return s.toString();
    }

    private static void append(StringBuilder s, String parte) {
        // Null and blank parts are dropped and kept parts are trimmed; the separator goes only
        // before a part that follows another, so no leading comma appears even when the first
        // fields are empty.
        if (parte != null && !parte.trim().isEmpty()) {
            s.append(s.length() > 0 ? ", " : "").append(parte.trim());
        }
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // No DAO is returned and the screen/object transfer methods do nothing; the table is the
        // frame's only state.
        return null;
    }

    @Override
    public void getFirstFocus() {
        btnAdicionar.requestFocus();
    }
}
