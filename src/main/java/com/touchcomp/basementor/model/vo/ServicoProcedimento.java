/*
 * Maps SERVICO_PROCEDIMENTO, a record holding a company, a service text, an executado value, a
 * creation timestamp and an optional link to a FechamentoOrdemServico. It owns two child lists, of
 * OcorrenciaCausa and Procedimento rows, whose lifecycle follows this record through cascading and
 * orphan removal. The id comes from GEN_SERVICO_PROCEDIMENTO, one value per insert, and equals,
 * hashCode and toString use only that id.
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
@Table(name = "SERVICO_PROCEDIMENTO")
public class ServicoProcedimento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SERVICO_PROCEDIMENTO")
    @SequenceGenerator(name = "GEN_SERVICO_PROCEDIMENTO", sequenceName = "GEN_SERVICO_PROCEDIMENTO", allocationSize = 1)
    @Column(name = "ID_SERVICO_PROCEDIMENTO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 100)
    private Short executado;

    /**
     * Each OcorrenciaCausa holds the foreign key in its servicoProcedimento field, so that field
     * must point here for the row to be linked. Persisting, merging or removing this record
     * cascades to the list, and an item dropped from it is deleted.
     */
    @OneToMany(mappedBy = "servicoProcedimento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OcorrenciaCausa> ocorrenciaCausa = new ArrayList<>();

    /**
     * Same ownership rules as ocorrenciaCausa: the Procedimento side keeps the key, the cascade
     * covers every operation, and items removed from the list are deleted.
     */
    @OneToMany(mappedBy = "servicoProcedimento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Procedimento> procedimento = new ArrayList<>();

    @Column(length = 100)
    private String servico;

    /**
     * TIMESTAMP keeps both the date and the time of day in the column.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Lazy link, loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAMENTO_ORDEM_SERVICO")
    private FechamentoOrdemServico fechamentoOrdemServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getExecutado() {
        return executado;
    }

    public void setExecutado(Short executado) {
        this.executado = executado;
    }

    public List<OcorrenciaCausa> getOcorrenciaCausa() {
        return ocorrenciaCausa;
    }

    public void setOcorrenciaCausa(List<OcorrenciaCausa> ocorrenciaCausa) {
        this.ocorrenciaCausa = ocorrenciaCausa;
    }

    public List<Procedimento> getProcedimento() {
        return procedimento;
    }

    public void setProcedimento(List<Procedimento> procedimento) {
        this.procedimento = procedimento;
    }

    public String getServico() {
        return servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public FechamentoOrdemServico getFechamentoOrdemServico() {
        return fechamentoOrdemServico;
    }

    public void setFechamentoOrdemServico(FechamentoOrdemServico fechamentoOrdemServico) {
        this.fechamentoOrdemServico = fechamentoOrdemServico;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the record is not yet persisted, so it equals only itself; for example,
        // two new records with the same servico text still compare false.
        if (!(obj instanceof ServicoProcedimento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ServicoProcedimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes once the sequence assigns
        // one. An unsaved instance put in a HashSet may then not be found after it is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
