/*
 * Maps one row of ATUALIZACAO_VALORES_VT. Each row is a described record tied to a company, and it
 * owns three child lists: benefit records, work locations and unions. All three lists are saved,
 * updated and deleted together with this record through full cascade and orphan removal. Each
 * child holds the foreign key in its own atualizacaoVt field. A child added to a list must
 * therefore also point back to this record before a flush, or its link column is stored empty.
 * equals and hashCode use only the sequence-generated id, and a version timestamp guards
 * concurrent updates.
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
@Table(name = "ATUALIZACAO_VALORES_VT")
public class AtualizacaoValoresVT implements InterfaceVO, Serializable {

    /**
     * The id annotation sits on the field, so the provider reads and writes fields directly and
     * the getters and setters play no part in persistence. With allocationSize 1, one sequence
     * value is fetched per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ATUALIZACAO_VALORES_VT")
    @SequenceGenerator(name = "GEN_ATUALIZACAO_VALORES_VT", sequenceName = "GEN_ATUALIZACAO_VALORES_VT", allocationSize = 1)
    @Column(name = "ID_ATUALIZACAO_VALORES_VT")
    private Long identificador;

    /**
     * On flush, removing an element from this list deletes that child row, and clearing the list
     * deletes all of them; the same holds for localTrabalho and sindicatos.
     */
    @OneToMany(mappedBy = "atualizacaoVt", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CadastroBeneficioRefeicaoCesta> beneficios = new ArrayList<>();

    /**
     * Only the calendar date is stored; any time of day set here is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAlteracao;

    /**
     * The persistence provider sets this on each update and compares it on write. An update
     * carrying a value older than the row's fails with an optimistic-lock error instead of
     * overwriting the newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Unlike dataAlteracao, this keeps both date and time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * Loaded lazily, so reading it after the persistence context has closed may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @OneToMany(mappedBy = "atualizacaoVt", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AtualizacaoVTLocalTrabalho> localTrabalho = new ArrayList<>();

    /**
     * The wrapper type lets an unset value read as null rather than 0.
     */
    private Short reprocessarManuais;

    @OneToMany(mappedBy = "atualizacaoVt", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AtualizacaoVTSindicato> sindicatos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CadastroBeneficioRefeicaoCesta> getBeneficios() {
        return beneficios;
    }

    public void setBeneficios(List<CadastroBeneficioRefeicaoCesta> beneficios) {
        this.beneficios = beneficios;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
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

    public List<AtualizacaoVTLocalTrabalho> getLocalTrabalho() {
        return localTrabalho;
    }

    public void setLocalTrabalho(List<AtualizacaoVTLocalTrabalho> localTrabalho) {
        this.localTrabalho = localTrabalho;
    }

    public Short getReprocessarManuais() {
        return reprocessarManuais;
    }

    public void setReprocessarManuais(Short reprocessarManuais) {
        this.reprocessarManuais = reprocessarManuais;
    }

    public List<AtualizacaoVTSindicato> getSindicatos() {
        return sindicatos;
    }

    public void setSindicatos(List<AtualizacaoVTSindicato> sindicatos) {
        this.sindicatos = sindicatos;
    }

    /**
     * Two instances are equal only when they are the same object or carry the same non-null id.
     * For example, two separately loaded copies with id 7 match, while two unsaved instances with
     * null ids never do.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtualizacaoValoresVT) || identificador == null) {
            return false;
        }
        // The other side's id is read through its getter; if that id is null, Long.equals returns
        // false.
        return identificador.equals(((AtualizacaoValoresVT) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and a null id hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which is null until it is set.
        return descricao;
    }
}
