/*
 * Stand-in for the company's web service, which can't be had here: a small SOAP 1.1 server on
 * 127.0.0.1 answering the operations the app calls, on FieldServiceWS.asmx (namespace
 * http://service.example/) and ServiceWS.asmx (namespace http://ws-namespace.example/).
 * Its data are plain tab-separated files in a data folder: tecnici.txt (Nome, Pin, CodiceTecnico,
 * UltimoRapportino), chiamate.txt (Tecnico, Ticket, Cliente, Pdv, Richiedente, Descrizione,
 * Fornitore, DataApertura, Priorita, Note, Stato) and version.txt; rapportini/ receives the reports
 * sent and their PDFs. Results are XML strings as .NET's DataTable.WriteXml writes them.
 *
 * Start: java stubs/server/fieldservice/FieldServiceServer.java PORT DATA_FOLDER
 */
package fieldservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FieldServiceServer {
    static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String FIELD_NS = "http://service.example/";
    static final String SERVICE_NS = "http://ws-namespace.example/";
    static final String[] TECNICI = {"Nome", "Pin", "CodiceTecnico", "UltimoRapportino"};
    static final String[] CHIAMATE = {"Tecnico", "Ticket", "Cliente", "Pdv", "Richiedente", "Descrizione",
            "Fornitore", "DataApertura", "Priorita", "Note", "Stato"};

    private final HttpServer http;
    private final Path data;

    private FieldServiceServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/FieldServiceWS.asmx", exchange -> handle(exchange, FIELD_NS));
        http.createContext("/ServiceWS.asmx", exchange -> handle(exchange, SERVICE_NS));
        http.start();
    }

    /** Starts the server on the port (0: a free one) with its data in the folder. */
    public static FieldServiceServer start(int port, Path data) throws IOException {
        return new FieldServiceServer(port, data);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        FieldServiceServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Web service stand-in on http://127.0.0.1:" + server.port());
    }

    private void handle(HttpExchange exchange, String namespace) throws IOException {
        int status = 200;
        String body;
        try {
            Element operation = operation(exchange.getRequestBody().readAllBytes());
            if (!namespace.equals(operation.getNamespaceURI())) {
                throw new IllegalArgumentException("Unknown operation " + operation.getLocalName());
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    params.put(n.getLocalName(), n.getTextContent());
                }
            }
            String name = operation.getLocalName();
            String result = answer(name, params);
            body = "<" + name + "Response xmlns=\"" + namespace + "\"><" + name + "Result>" + escape(result)
                    + "</" + name + "Result></" + name + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV
                + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Element operation(byte[] request) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(request)).getDocumentElement();
        Node n = envelope.getElementsByTagNameNS(SOAP_ENV, "Body").item(0).getFirstChild();
        while (n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private synchronized String answer(String operation, Map<String, String> p) throws IOException {
        switch (operation) {
            case "GetListaTecnici":
                return dataTable("Tecnici", TECNICI, read("tecnici.txt"), 0);
            case "GetListaChiamate": {
                List<String[]> mine = new ArrayList<>();
                for (String[] row : read("chiamate.txt")) {
                    if (row[0].equals(p.get("Tecnico"))) {
                        mine.add(row);
                    }
                }
                return dataTable("Chiamate", CHIAMATE, mine, 1);
            }
            case "GetLatestVersion":
                return Files.readString(data.resolve("version.txt")).trim();
            case "SendRapportino":
                return sendRapportino(p);
            case "SendChiamata":
                return sendChiamata(p);
            default:
                throw new IllegalArgumentException("Unknown operation " + operation);
        }
    }

    /** Stores the report and its PDF, records it as the technician's last one, answers its number. */
    private String sendRapportino(Map<String, String> p) throws IOException {
        String numero = p.get("NumeroRapportino");
        if (numero == null || numero.isEmpty() || !numero.matches("[\\w-]+")) {
            throw new IllegalArgumentException("NumeroRapportino mancante o non valido");
        }
        Path folder = Files.createDirectories(data.resolve("rapportini"));
        Files.write(folder.resolve("Rapportino_" + numero + ".pdf"), Base64.getDecoder().decode(p.getOrDefault("Allegato", "")));
        StringBuilder fields = new StringBuilder();
        p.forEach((key, value) -> {
            if (!key.equals("Allegato")) {
                fields.append(key).append('\t').append(value.replace('\n', ' ')).append('\n');
            }
        });
        Files.writeString(folder.resolve("Rapportino_" + numero + ".txt"), fields);
        List<String[]> tecnici = read("tecnici.txt");
        for (String[] t : tecnici) {
            if (t[0].equals(p.get("Utente"))) {
                t[3] = numero;
            }
        }
        write("tecnici.txt", tecnici);
        return "<DocumentElement>\n  <RapportiniInseriti>\n    <IdRapportino>" + escape(numero)
                + "</IdRapportino>\n  </RapportiniInseriti>\n</DocumentElement>";
    }

    /** Stores a new call for the sending technician, with the next ticket and today's date. */
    private String sendChiamata(Map<String, String> p) throws IOException {
        List<String[]> chiamate = read("chiamate.txt");
        long ticket = 0;
        for (String[] c : chiamate) {
            ticket = Math.max(ticket, Long.parseLong(c[1]));
        }
        String today = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        chiamate.add(new String[]{p.get("Utente"), String.valueOf(ticket + 1), "", p.get("Pdv"), p.get("Richiedente"),
                p.get("Descrizione"), "", today, "", "", p.get("Stato")});
        write("chiamate.txt", chiamate);
        return String.valueOf(ticket + 1);
    }

    private List<String[]> read(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                rows.add(line.split("\t", -1));
            }
        }
        return rows;
    }

    private void write(String file, List<String[]> rows) throws IOException {
        StringBuilder text = new StringBuilder();
        for (String[] row : rows) {
            for (int i = 0; i < row.length; i++) {
                text.append(i > 0 ? "\t" : "").append(row[i] == null ? "" : row[i].replace('\t', ' ').replace('\n', ' '));
            }
            text.append('\n');
        }
        Files.writeString(data.resolve(file), text);
    }

    /** Rows as DataTable.WriteXml writes them, from column `first` on; empty values as empty elements. */
    static String dataTable(String table, String[] columns, List<String[]> rows, int first) {
        StringBuilder xml = new StringBuilder("<DocumentElement>\n");
        for (String[] row : rows) {
            xml.append("  <").append(table).append(">\n");
            for (int i = first; i < columns.length; i++) {
                String value = i < row.length ? row[i] : "";
                xml.append("    <").append(columns[i]).append(value.isEmpty() ? " />\n" : ">" + escape(value) + "</" + columns[i] + ">\n");
            }
            xml.append("  </").append(table).append(">\n");
        }
        return xml.append("</DocumentElement>").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
