/*
 * Root of the product additional-information tree in INF_ADICIONAL_PRODUTO: one row per Produto,
 * enforced by the unique constraint on ID_PRODUTO, owning a cascading list of InfAdicionalProdInf
 * blocks. Two timestamps sit side by side, a @Version one advanced by the provider and a plain
 * dataUltModificacao that no code here fills in. As with the other entities, equals, hashCode and
 * toString use identificador only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

@Entity
@Table(name = "INF_ADICIONAL_PRODUTO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_INF_ADICIONAL_PRODUTO", columnNames = {"ID_PRODUTO"}))
public class InfAdicionalProduto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INF_ADICIONAL_PRODUTO")
    @SequenceGenerator(name = "GEN_INF_ADICIONAL_PRODUTO", sequenceName = "GEN_INF_ADICIONAL_PRODUTO", allocationSize = 1)
    @Column(name = "ID_INF_ADICIONAL_PRODUTO")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    // Each InfAdicionalProdInf owns the foreign key through its infAdicionalProduto field, so that
    // field must be set on anything added here. Removing an entry from this list deletes it by
    // orphanRemoval, and the cascade on that entry's own list deletes its items with it.
    @OneToMany(mappedBy = "infAdicionalProduto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<InfAdicionalProdInf> infAdicionalProdInf = new ArrayList<>();

    // Lazy link to the product; together with the unique constraint it gives each Produto at most
    // one row here.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    // TIMESTAMP keeps both date and time; unlike dataAtualizacao the provider never changes it, so
    // whatever updates the row must set it explicitly.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataUltModificacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<InfAdicionalProdInf> getInfAdicionalProdInf() {
        return infAdicionalProdInf;
    }

    public void setInfAdicionalProdInf(List<InfAdicionalProdInf> infAdicionalProdInf) {
        this.infAdicionalProdInf = infAdicionalProdInf;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Date getDataUltModificacao() {
        return dataUltModificacao;
    }

    public void setDataUltModificacao(Date dataUltModificacao) {
        this.dataUltModificacao = dataUltModificacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id is never equal to anything but the same reference.
        if (!(obj instanceof InfAdicionalProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((InfAdicionalProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before persist, then the id's hash, e.g. 9 for id 9.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
