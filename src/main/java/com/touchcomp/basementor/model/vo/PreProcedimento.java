/*
 * Maps one row of PRE_PROCEDIMENTO, a described procedure that sits under a PreServicoProcedimento
 * and holds a list of PreProdutoPrevManutencao rows. The child side keeps both links: this table's
 * ID_PRE_SERVICO_PROCEDIMENTO column ties the procedure to its parent, and each product row's
 * ID_PRE_PROCEDIMENTO column ties that row here. Because of this, the in-memory list alone writes
 * no key. Persist, merge, remove and the other operations are cascaded from this entity to its
 * product rows. Equality and hashing follow the database id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "PRE_PROCEDIMENTO")
public class PreProcedimento implements InterfaceVO, Serializable {

    /**
     * Each insert draws exactly one value from GEN_PRE_PROCEDIMENTO (allocationSize 1), so ids are
     * not reserved in blocks. The field stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_PROCEDIMENTO")
    @SequenceGenerator(name = "GEN_PRE_PROCEDIMENTO", sequenceName = "GEN_PRE_PROCEDIMENTO", allocationSize = 1)
    @Column(name = "ID_PRE_PROCEDIMENTO")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Taking an element out of this list deletes its row on flush (orphanRemoval). To add one,
     * also call setPreProcedimento(this) on it, because the mappedBy side is ignored when the key
     * is written.
     */
    @OneToMany(mappedBy = "preProcedimento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PreProdutoPrevManutencao> preProdutosPrevisaoManutencao = new ArrayList<>();

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Writes ID_PRE_SERVICO_PROCEDIMENTO, which is the column PreServicoProcedimento's list is
     * mapped by.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_SERVICO_PROCEDIMENTO")
    private PreServicoProcedimento preServicoProcedimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<PreProdutoPrevManutencao> getPreProdutosPrevisaoManutencao() {
        return preProdutosPrevisaoManutencao;
    }

    public void setPreProdutosPrevisaoManutencao(List<PreProdutoPrevManutencao> preProdutosPrevisaoManutencao) {
        this.preProdutosPrevisaoManutencao = preProdutosPrevisaoManutencao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public PreServicoProcedimento getPreServicoProcedimento() {
        return preServicoProcedimento;
    }

    public void setPreServicoProcedimento(PreServicoProcedimento preServicoProcedimento) {
        this.preServicoProcedimento = preServicoProcedimento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id marks an unsaved entity, which equals only itself. instanceof also admits
        // subclasses, and the other object is read through its getter rather than its field.
        if (!(obj instanceof PreProcedimento) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreProcedimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the id is null and a different value once an id is assigned. An instance
        // hashed into a set before saving therefore sits in the wrong bucket afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description unchanged, null included.
        return descricao;
    }
}
