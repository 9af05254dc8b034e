/*
 * Central record of a BI definition in BUSINESS_INTELLIGENCE. It holds descriptive fields,
 * numbering and version counters, a responsible person and a company. It also links to a parameter
 * block, object settings, query entities of the HQL, SQL and Arq kinds, attached files and extra
 * data rows. Most of these links carry cascade ALL, so persisting the definition persists the
 * parameter block, object settings, referenced queries, files and extra data in one call, and
 * removing it removes them too. The file and extra data lists keep ID_BUSINESS_INTELLIGENCE in the
 * child tables. Equality rests only on the generated id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "BUSINESS_INTELLIGENCE")
public class BusinessIntelligence implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BUSINESS_INTELLIGENCE")
    @SequenceGenerator(name = "GEN_BUSINESS_INTELLIGENCE", sequenceName = "GEN_BUSINESS_INTELLIGENCE", allocationSize = 1)
    @Column(name = "ID_BUSINESS_INTELLIGENCE")
    private Long identificador;

    /**
     * A one-to-one whose foreign key, ID_BUSINESS_INTELLIGENCE_INF, sits in this table. It is
     * loaded lazily, and every operation on this entity, removal included, cascades to the
     * parameter block.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_BUSINESS_INTELLIGENCE_INF")
    private BusinessIntelligenceInfParam businessIntelligenceInf;

    /**
     * The column sits in this table, and cascade ALL means that removing this definition also
     * removes the referenced object-settings row, whether or not other definitions point to the
     * same row.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_BUSINESS_INTEL_OBJETOS")
    private BusinessIntelligenceObjetos businessIntelligenceObjetos;

    /**
     * The foreign key ID_BUSINESS_INTELLIGENCE sits in the extra data table. Adding to or removing
     * from this list inserts or deletes extra data rows on the next flush.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_BUSINESS_INTELLIGENCE")
    private List<DadoAdicionalBI> dadosAdicionalBI = new ArrayList<>();

    /**
     * Stored with both date and time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * Lazy link, so the company is loaded on first access, which needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Integer nrVersaoEstruturaBI;

    private Integer numeroControle;

    private Long numeroVersao;

    private Integer numeroVersaoRep;

    /**
     * A large object text column with no declared length.
     */
    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_RESPONSAVEL")
    private Pessoa pessoaResponsavel;

    @Column(length = 100)
    private String serialLocalBI;

    private Double tipoBI;

    private Integer numeroBI;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BusinessIntelligenceInfParam getBusinessIntelligenceInf() {
        return businessIntelligenceInf;
    }

    public void setBusinessIntelligenceInf(BusinessIntelligenceInfParam businessIntelligenceInf) {
        this.businessIntelligenceInf = businessIntelligenceInf;
    }

    public BusinessIntelligenceObjetos getBusinessIntelligenceObjetos() {
        return businessIntelligenceObjetos;
    }

    public void setBusinessIntelligenceObjetos(BusinessIntelligenceObjetos businessIntelligenceObjetos) {
        this.businessIntelligenceObjetos = businessIntelligenceObjetos;
    }

    public List<DadoAdicionalBI> getDadosAdicionalBI() {
        return dadosAdicionalBI;
    }

    public void setDadosAdicionalBI(List<DadoAdicionalBI> dadosAdicionalBI) {
        this.dadosAdicionalBI = dadosAdicionalBI;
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

    public Integer getNrVersaoEstruturaBI() {
        return nrVersaoEstruturaBI;
    }

    public void setNrVersaoEstruturaBI(Integer nrVersaoEstruturaBI) {
        this.nrVersaoEstruturaBI = nrVersaoEstruturaBI;
    }

    public Integer getNumeroControle() {
        return numeroControle;
    }

    public void setNumeroControle(Integer numeroControle) {
        this.numeroControle = numeroControle;
    }

    public Long getNumeroVersao() {
        return numeroVersao;
    }

    public void setNumeroVersao(Long numeroVersao) {
        this.numeroVersao = numeroVersao;
    }

    public Integer getNumeroVersaoRep() {
        return numeroVersaoRep;
    }

    public void setNumeroVersaoRep(Integer numeroVersaoRep) {
        this.numeroVersaoRep = numeroVersaoRep;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoaResponsavel() {
        return pessoaResponsavel;
    }

    public void setPessoaResponsavel(Pessoa pessoaResponsavel) {
        this.pessoaResponsavel = pessoaResponsavel;
    }

    public String getSerialLocalBI() {
        return serialLocalBI;
    }

    public void setSerialLocalBI(String serialLocalBI) {
        this.serialLocalBI = serialLocalBI;
    }

    public Double getTipoBI() {
        return tipoBI;
    }

    public void setTipoBI(Double tipoBI) {
        this.tipoBI = tipoBI;
    }

    public Integer getNumeroBI() {
        return numeroBI;
    }

    public void setNumeroBI(Integer numeroBI) {
        this.numeroBI = numeroBI;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved definition has a null id and equals only itself. The instanceof check also
        // accepts subclasses such as lazy-loading proxies, whose id is read through the getter.
        if (!(obj instanceof BusinessIntelligence) || identificador == null) {
            return false;
        }
        return identificador.equals(((BusinessIntelligence) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao, which can be null.
     */
    @Override
    public String toString() {
        return descricao;
    }

    /**
     * Declared after the methods but mapped the same way: each file row keeps
     * ID_BUSINESS_INTELLIGENCE in its own table. Files are saved and deleted with this definition,
     * and a file dropped from the list is deleted.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_BUSINESS_INTELLIGENCE")
    private List<BusinessIntelligenceFiles> businessIntelligenceFiles = new ArrayList<>();

    /**
     * Each of the three query references has its own column and can be set or left null
     * independently. Each cascades every operation, removal included, to the referenced query and,
     * for the HQL and SQL kinds, on to that query's child queries.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_BUSINESS_INT_CONS_HQL")
    private BusinessIntConsHQL businessIntConsHQL;

    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_BUSINESS_INT_CONS_SQL")
    private BusinessIntConsSQL businessIntConsSQL;

    @Column(length = 250)
    private String classeBICodigo;

    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_BUSINESS_INT_CONS_ARQ")
    private BusinessIntConsArq businessIntConsArq;

    public List<BusinessIntelligenceFiles> getBusinessIntelligenceFiles() {
        return businessIntelligenceFiles;
    }

    public void setBusinessIntelligenceFiles(List<BusinessIntelligenceFiles> businessIntelligenceFiles) {
        this.businessIntelligenceFiles = businessIntelligenceFiles;
    }

    public BusinessIntConsHQL getBusinessIntConsHQL() {
        return businessIntConsHQL;
    }

    public void setBusinessIntConsHQL(BusinessIntConsHQL businessIntConsHQL) {
        this.businessIntConsHQL = businessIntConsHQL;
    }

    public BusinessIntConsSQL getBusinessIntConsSQL() {
        return businessIntConsSQL;
    }

    public void setBusinessIntConsSQL(BusinessIntConsSQL businessIntConsSQL) {
        this.businessIntConsSQL = businessIntConsSQL;
    }

    public String getClasseBICodigo() {
        return classeBICodigo;
    }

    public void setClasseBICodigo(String classeBICodigo) {
        this.classeBICodigo = classeBICodigo;
    }

    public BusinessIntConsArq getBusinessIntConsArq() {
        return businessIntConsArq;
    }

    public void setBusinessIntConsArq(BusinessIntConsArq businessIntConsArq) {
        this.businessIntConsArq = businessIntConsArq;
    }
}
