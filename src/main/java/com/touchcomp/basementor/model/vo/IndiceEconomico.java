/*
 * JPA entity for table INDICE_ECONOMICO that holds a description, a registration date, a lazily
 * linked Empresa and an ordered list of LinhasIndiceEconomico children whose lifecycle follows
 * this entity. An optimistic-lock timestamp guards updates, and equals and hashCode rest on the
 * sequence-generated id; toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name = "INDICE_ECONOMICO")
public class IndiceEconomico implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INDICE_ECONOMICO")
    @SequenceGenerator(name = "GEN_INDICE_ECONOMICO", sequenceName = "GEN_INDICE_ECONOMICO", allocationSize = 1)
    @Column(name = "ID_INDICE_ECONOMICO")
    private Long identificador;

    /**
     * The provider manages this version value: it writes it on each update and checks it against
     * the stored value, so committing changes made to a stale copy fails with an optimistic-lock
     * exception.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * LAZY lets the provider put off loading the Empresa until it is first accessed; its key is
     * stored in ID_EMPRESA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The child's indiceEconomico field owns the relationship, so a line added here must also
     * point back to this entity for the link to be saved. Cascade ALL carries persist, merge and
     * remove through to the lines, orphanRemoval deletes any line dropped from the list, and
     * OrderBy sorts loaded lines by their indice in ascending order.
     */
    @javax.persistence.OneToMany(mappedBy = "indiceEconomico", cascade = javax.persistence.CascadeType.ALL, orphanRemoval = true)
    @javax.persistence.OrderBy("indice")
    private List<LinhasIndiceEconomico> linhas = new java.util.ArrayList<>();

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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live list, so changes made by callers go straight into the mapped collection.
     */
    public List<LinhasIndiceEconomico> getLinhas() {
        return linhas;
    }

    public void setLinhas(List<LinhasIndiceEconomico> linhas) {
        this.linhas = linhas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndiceEconomico) || identificador == null) {
            return false;
        }
        return identificador.equals(((IndiceEconomico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
