/*
 * Describes one question of a Pesquisa: its pergunta text, the notaMinima and notaMaxima bounds,
 * lazy links to a TipoPerguntaPesquisa and a TipoItemModeloFichaTecnica, and an owned list of
 * QuestaoPesquisaVlrPadrao entries. The entries point back through their questaoPesquisa field,
 * which holds the foreign key. They are saved and deleted along with the question.
 * QuestaoPesquisaEfetuada rows reference both this question and one of those entries. Identity
 * rests only on the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "QUESTAO_PESQUISA")
public class QuestaoPesquisa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_QUESTAO_PESQUISA")
    @SequenceGenerator(name = "GEN_QUESTAO_PESQUISA", sequenceName = "GEN_QUESTAO_PESQUISA", allocationSize = 1)
    @Column(name = "ID_QUESTAO_PESQUISA")
    private Long identificador;

    /**
     * Both bounds are stored as given. This class neither checks that notaMinima stays below
     * notaMaxima nor uses the bounds itself.
     */
    private Double notaMaxima;

    private Double notaMinima;

    /**
     * length 100 sets the column size in a generated schema. The setter does not check it.
     */
    @Column(length = 100)
    private String pergunta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ITEM")
    private TipoItemModeloFichaTecnica tipoItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PERGUNTA")
    private TipoPerguntaPesquisa tipoPergunta;

    /**
     * The list is raw, so targetEntity is what tells the mapping that its elements are
     * QuestaoPesquisaVlrPadrao, and the compiler does not check what is added. mappedBy points at
     * QuestaoPesquisaVlrPadrao.questaoPesquisa, so each entry must have that field set to this
     * question to be linked. Cascade ALL with orphanRemoval saves entries with the question and
     * deletes any entry removed from the list.
     */
    @OneToMany(mappedBy = "questaoPesquisa", targetEntity = QuestaoPesquisaVlrPadrao.class, cascade = CascadeType.ALL, orphanRemoval = true)
    private List valoresPadroes = new ArrayList();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESQUISA")
    private Pesquisa pesquisa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getNotaMaxima() {
        return notaMaxima;
    }

    public void setNotaMaxima(Double notaMaxima) {
        this.notaMaxima = notaMaxima;
    }

    public Double getNotaMinima() {
        return notaMinima;
    }

    public void setNotaMinima(Double notaMinima) {
        this.notaMinima = notaMinima;
    }

    public String getPergunta() {
        return pergunta;
    }

    public void setPergunta(String pergunta) {
        this.pergunta = pergunta;
    }

    public TipoItemModeloFichaTecnica getTipoItem() {
        return tipoItem;
    }

    public void setTipoItem(TipoItemModeloFichaTecnica tipoItem) {
        this.tipoItem = tipoItem;
    }

    public TipoPerguntaPesquisa getTipoPergunta() {
        return tipoPergunta;
    }

    public void setTipoPergunta(TipoPerguntaPesquisa tipoPergunta) {
        this.tipoPergunta = tipoPergunta;
    }

    public List getValoresPadroes() {
        return valoresPadroes;
    }

    public void setValoresPadroes(List valoresPadroes) {
        this.valoresPadroes = valoresPadroes;
    }

    public Pesquisa getPesquisa() {
        return pesquisa;
    }

    public void setPesquisa(Pesquisa pesquisa) {
        this.pesquisa = pesquisa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuestaoPesquisa) || identificador == null) {
            return false;
        }
        return identificador.equals(((QuestaoPesquisa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, giving the text null before the first save.
        return String.valueOf(identificador);
    }
}
