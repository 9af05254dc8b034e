/*
 * Maps TIPO_SERVICO_CNAB_PAGAMENTO as a JPA entity holding a code, a description and a lazy link
 * to one InstituicaoValores. It owns a list of FormaLancamentoCnabPagamento children whose foreign
 * key lives on each child's tipoServico field. Saving, merging or deleting this entity carries
 * over to those children, and removing a child from the list deletes its row. Identity is the
 * sequence-assigned id.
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
@Table(name = "TIPO_SERVICO_CNAB_PAGAMENTO")
public class TipoServicoCnabPagamento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_SERVICO_CNAB_PAGAMENTO")
    @SequenceGenerator(name = "GEN_TIPO_SERVICO_CNAB_PAGAMENTO", sequenceName = "GEN_TIPO_SERVICO_CNAB_PAGAMENTO", allocationSize = 1)
    @Column(name = "ID_TIPO_SERVICO_CNAB_PAGAMENTO")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    @Column(length = 250)
    private String descricao;

    /**
     * mappedBy means the child side holds the link, so a new FormaLancamentoCnabPagamento must
     * have its tipoServico set to this object for the relation to be stored. CascadeType.ALL
     * propagates persist, merge and remove to the children. orphanRemoval deletes a child once it
     * leaves this list.
     */
    @OneToMany(mappedBy = "tipoServico", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FormaLancamentoCnabPagamento> formaLancamento = new ArrayList<>();

    /**
     * The institution is fetched on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INSTITUICAO_VALORES")
    private InstituicaoValores instituicaoValores;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Returns the live list itself, so callers add or remove children by changing it, and those
     * changes are what cascading and orphan removal act on.
     */
    public List<FormaLancamentoCnabPagamento> getFormaLancamento() {
        return formaLancamento;
    }

    /**
     * Swaps in the given list object as the tracked collection instead of copying entries into the
     * existing one.
     */
    public void setFormaLancamento(List<FormaLancamentoCnabPagamento> formaLancamento) {
        this.formaLancamento = formaLancamento;
    }

    public InstituicaoValores getInstituicaoValores() {
        return instituicaoValores;
    }

    public void setInstituicaoValores(InstituicaoValores instituicaoValores) {
        this.instituicaoValores = instituicaoValores;
    }

    /**
     * Compares by id only. A null id makes this instance equal only to itself, even against a copy
     * with the same children.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoServicoCnabPagamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoServicoCnabPagamento) obj).getIdentificador());
    }

    /**
     * Uses only the id, never the child list, so the hash is 0 before the first save and stable
     * afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the description alone, and null when it is missing.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
