/*
 * Maps DIAS_GOZO_FERIAS through JPA as a header for an Empresa that holds Double diasDireitoFerias
 * and jornadaTrabalho values and owns a list of ItemDiasGozoFerias rows. Persist, merge and remove
 * cascade to the items, and an item removed from the list is deleted on flush. A version timestamp
 * guards concurrent updates, and identity depends only on identificador.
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
import javax.persistence.Version;

@Entity
@Table(name = "DIAS_GOZO_FERIAS")
public class DiasGozoFerias implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DIAS_GOZO_FERIAS")
    @SequenceGenerator(name = "GEN_DIAS_GOZO_FERIAS", sequenceName = "GEN_DIAS_GOZO_FERIAS", allocationSize = 1)
    @Column(name = "ID_DIAS_GOZO_FERIAS")
    private Long identificador;

    /**
     * This is the optimistic-lock version, maintained by the provider; an update made from a stale
     * copy fails rather than overwriting the newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * As a Double, the value can be fractional, such as 22.5, and null stays distinct from 0.0.
     * Nothing here checks it against the items.
     */
    private Double diasDireitoFerias;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The child's diasGozoFerias field owns the foreign key, so each ItemDiasGozoFerias added here
     * must also have that field set to this instance for the link to be saved. The list starts
     * empty so a new header can be filled without a null check.
     */
    @OneToMany(mappedBy = "diasGozoFerias", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemDiasGozoFerias> itensDiasGozoFerias = new ArrayList<>();

    /**
     * jornadaTrabalho is stored as given; the class never combines it with diasDireitoFerias or
     * the items.
     */
    private Double jornadaTrabalho;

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

    public Double getDiasDireitoFerias() {
        return diasDireitoFerias;
    }

    public void setDiasDireitoFerias(Double diasDireitoFerias) {
        this.diasDireitoFerias = diasDireitoFerias;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemDiasGozoFerias> getItensDiasGozoFerias() {
        return itensDiasGozoFerias;
    }

    public void setItensDiasGozoFerias(List<ItemDiasGozoFerias> itensDiasGozoFerias) {
        this.itensDiasGozoFerias = itensDiasGozoFerias;
    }

    public Double getJornadaTrabalho() {
        return jornadaTrabalho;
    }

    public void setJornadaTrabalho(Double jornadaTrabalho) {
        this.jornadaTrabalho = jornadaTrabalho;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved header, whose identificador is null, equals only itself.
        if (!(obj instanceof DiasGozoFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((DiasGozoFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the row is persisted.
        return String.valueOf(identificador);
    }
}
