/*
 * Maps the GERACAO_ARQUIVO_VA table as a record for one Empresa, one FornecedoraTicketAlimentacao
 * and a period. It carries a numeroConvenio string, dates and three Short options, and owns a list
 * of BeneficioGeracaoVA children. Saving or deleting it cascades to those children, while the two
 * many-to-one references are lazy and not cascaded. The id comes from a sequence, a Timestamp
 * version guards concurrent updates, and equality and hashing rely on the id alone.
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
@Table(name = "GERACAO_ARQUIVO_VA")
public class GeracaoArquivoVA implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GERACAO_ARQUIVO_VA")
    @SequenceGenerator(name = "GEN_GERACAO_ARQUIVO_VA", sequenceName = "GEN_GERACAO_ARQUIVO_VA", allocationSize = 1)
    @Column(name = "ID_GERACAO_ARQUIVO_VA")
    private Long identificador;

    /**
     * mappedBy names the child's field geracaoArquivoVa, whose case must match exactly; that field
     * holds the foreign key, so a child added here must also point back to this record, and a
     * child dropped from the list is deleted on flush.
     */
    @OneToMany(mappedBy = "geracaoArquivoVa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<BeneficioGeracaoVA> beneficios = new ArrayList<>();

    /**
     * Like tipoArquivo and tipoGrupo, this is a Short with no meaning given in this class; its
     * column is named after the field.
     */
    private Short buscarBeneficioGeral;

    /**
     * DATE drops the time of day, as it does for periodo; a value stored at 10:00 on some day
     * reads back at midnight of that day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAgendamento;

    /**
     * The provider checks and advances this on each update, so a save from a stale copy fails
     * instead of overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR_TICKET")
    private FornecedoraTicketAlimentacao fornecedorTicket;

    /**
     * The generated column holds at most 100 characters; the setter does not check the length.
     */
    @Column(length = 100)
    private String numeroConvenio;

    @Temporal(TemporalType.DATE)
    private Date periodo;

    private Short tipoArquivo;

    private Short tipoGrupo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<BeneficioGeracaoVA> getBeneficios() {
        return beneficios;
    }

    public void setBeneficios(List<BeneficioGeracaoVA> beneficios) {
        this.beneficios = beneficios;
    }

    public Short getBuscarBeneficioGeral() {
        return buscarBeneficioGeral;
    }

    public void setBuscarBeneficioGeral(Short buscarBeneficioGeral) {
        this.buscarBeneficioGeral = buscarBeneficioGeral;
    }

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FornecedoraTicketAlimentacao getFornecedorTicket() {
        return fornecedorTicket;
    }

    public void setFornecedorTicket(FornecedoraTicketAlimentacao fornecedorTicket) {
        this.fornecedorTicket = fornecedorTicket;
    }

    public String getNumeroConvenio() {
        return numeroConvenio;
    }

    public void setNumeroConvenio(String numeroConvenio) {
        this.numeroConvenio = numeroConvenio;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Short getTipoArquivo() {
        return tipoArquivo;
    }

    public void setTipoArquivo(Short tipoArquivo) {
        this.tipoArquivo = tipoArquivo;
    }

    public Short getTipoGrupo() {
        return tipoGrupo;
    }

    public void setTipoGrupo(Short tipoGrupo) {
        this.tipoGrupo = tipoGrupo;
    }

    /**
     * Identity comes first; an unsaved record with a null id equals only itself; otherwise two
     * records match when their ids are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoArquivoVA) || identificador == null) {
            return false;
        }
        return identificador.equals(((GeracaoArquivoVA) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null and the id's hash afterwards, so the hash changes on the
     * first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
