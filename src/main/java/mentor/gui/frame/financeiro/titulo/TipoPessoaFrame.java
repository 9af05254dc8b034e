/*
 * A small modal picker over a list of UtilityPessoa.TipoPessoa entries that hands back the entry
 * chosen. showDialog builds it over the main frame, and because the dialog is modal, setVisible
 * blocks until confirmar or Cancelar disposes it; only then is getResult read. The Confirmar
 * button, Enter through the default button and a double-click all run confirmar, which stores the
 * current selection in result; cancelling only disposes, so result keeps its initial null. The
 * constructor without a list fills it from getTiposPessoa.
 */
package mentor.gui.frame.financeiro.titulo;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.Transportador;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.utilities.impl.pessoa.UtilityPessoa;

/**
 * Modal dialog that asks which kind of person (client, supplier, carrier, ...) to search; the
 * result carries the kind and the DAO to search it with, or is null when cancelled.
 */
public class TipoPessoaFrame extends JDialog {

    private final JList listTipos = new JList();
    /**
     * Written only by confirmar, so it stays null on cancel, on closing the window, or when
     * confirmar runs with nothing selected.
     */
    private UtilityPessoa.TipoPessoa result;

    /**
     * Offers every kind of person a title can be for.
     */
    public TipoPessoaFrame(Frame parent, boolean modal) {
        this(parent, modal, getTiposPessoa());
    }

    public TipoPessoaFrame(Frame parent, boolean modal, List tiposPessoas) {
        super(parent, "Tipo de Pessoa", modal);
        // The list shows each entry through its toString, and every element must be a
        // UtilityPessoa.TipoPessoa, because confirmar casts the selection to that type.
        listTipos.setListData(tiposPessoas.toArray());
        listTipos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (!tiposPessoas.isEmpty()) {
            // Preselecting the first entry lets Confirmar or Enter answer with it at once; an
            // empty list leaves nothing selected, so confirming then returns null.
            listTipos.setSelectedIndex(0);
        }
        listTipos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    confirmar();
                }
            }
        });
        JButton btnConfirmar = new JButton("Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        JButton btnCancelar = new JButton("Cancelar");
        // Cancelling disposes without touching result.
        btnCancelar.addActionListener(e -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnConfirmar);
        pnlBotoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(listTipos), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        // Enter anywhere in the dialog presses Confirmar, so it also runs confirmar.
        getRootPane().setDefaultButton(btnConfirmar);
        setSize(300, 320);
    }

    private void confirmar() {
        result = (UtilityPessoa.TipoPessoa) listTipos.getSelectedValue();
        dispose();
    }

    /**
     * The kind chosen, or null when the dialog was cancelled or closed.
     */
    public UtilityPessoa.TipoPessoa getResult() {
        return result;
    }

    /**
     * Asks for one of the given kinds; null when cancelled.
     */
    public static UtilityPessoa.TipoPessoa showDialog(List tiposPessoas) {
        TipoPessoaFrame t = new TipoPessoaFrame(MainFrame.getInstance(), true, tiposPessoas);
        // Passing null centres the dialog on the screen rather than on the main frame.
        t.setLocationRelativeTo(null);
        // Execution waits here until the dialog is disposed, because the dialog was created modal;
        // after that the result is final.
        t.setVisible(true);
        return t.getResult();
    }

    /**
     * Eleven kinds, in the order shown. Each one pairs its EnumConstPessoa id and label with the
     * DAO of its entity from CoreDAOFactory, so a caller can search the chosen kind directly with
     * that DAO.
     */
    private static List getTiposPessoa() {
        CoreDAOFactory f = CoreDAOFactory.getInstance();
        List tipos = new ArrayList();
        tipos.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.CLIENTE.getEnumId(), "Cliente", f.getDAO(Cliente.class)));
        tipos.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.FORNECEDOR.getEnumId(), "Fornecedor", f.getDAO(Fornecedor.class)));
        tipos.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.TRANSPORTADOR.getEnumId(), "Transportador", f.getDAO(Transportador.class)));
        tipos.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.REPRESENTANTE.getEnumId(), "Representante", f.getDAO(Representante.class)));
        tipos.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.COLABORADOR.getEnumId(), "Colaborador", f.getDAO(Colaborador.class)));
        tipos.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.EMPRESA.getEnumId(), "Empresa", f.getDAO(Empresa.class)));
        tipos.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.AGENCIA_VALOR.getEnumId(), "Conta Valores", f.getDAO(ContaValores.class)));
        tipos.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.OUTRO_CREDOR.getEnumId(), "Outro Credor", f.getDAO(OutroCredor.class)));
        tipos.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.OUTRO_DEVEDOR.getEnumId(), "Outro Devedor", f.getDAO(OutroDevedor.class)));
        tipos.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.TOMADOR_PRESTADOR_RPS.getEnumId(), "Tomador/Prestador RPS", f.getDAO(TomadorPrestadorRps.class)));
        tipos.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.PESSOA.getEnumId(), "Pessoa/Outros", f.getDAO(Pessoa.class)));
        return tipos;
    }
}
